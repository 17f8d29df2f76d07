// Stand-in for the Firebase analytics/database backend the app reports to, which no registry here
// serves: sends nothing anywhere, only logs what would have been recorded.
package com.pelvivia.gurry.kvbrowser.fireBase;

import android.content.Context;
import android.util.Log;

public class FireBaseSaveData {
    private static final String TAG = "FireBaseSaveData";

    /**
     * A search the user ran: the query, a second text (callers pass ""), the stored country and a
     * flag (callers pass true).
     */
    public void setSearchData(String query, String extra, String country, boolean flag) {
        Log.d(TAG, "search not sent: query=" + query + ", extra=" + extra + ", country=" + country
                + ", flag=" + flag);
    }

    /** A named app event, such as "news_view", with the stored country. */
    public void saveEvent(String name, String country, Context context) {
        Log.d(TAG, "event not sent: name=" + name + ", country=" + country);
    }
}
