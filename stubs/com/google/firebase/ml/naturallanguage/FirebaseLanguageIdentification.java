// Stand-in for Firebase ML language identification, which no registry here serves: runs no model.
package com.google.firebase.ml.naturallanguage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseLanguageIdentification {
    /** No identification model here: answers "und" (undetermined) for any text. */
    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult("und");
    }
}
