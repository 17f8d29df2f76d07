/*
 * Reads the "mode" boolean from the "indimode" preferences file through the application context,
 * so every caller reads the same file.
 */
package com.pelvivia.gurry.kvbrowser.night_mode;

import android.content.Context;
import android.content.SharedPreferences;

public class GetMode {

    public Boolean getMode(Context mContext){

        Context applicationContext = mContext.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("indimode",Context.MODE_PRIVATE);
        // When the key has never been stored, the result is false.
        return sharedPreferences.getBoolean("mode", false);
    }
}
