/*
 * Keeps tag strings in a static raw list shared by all instances; getTag hands that same list back
 * typed as strings.
 */
package com.pelvivia.gurry.kvbrowser;

import android.app.Activity;

import java.util.ArrayList;

public class TagHist extends Activity {
    static String htag;
    public static ArrayList tagehist = new ArrayList();

    public ArrayList<String> getTag() {
        return tagehist;
    }

    public void addTag(String tag) {
        tagehist.add(tag);
    }
}
