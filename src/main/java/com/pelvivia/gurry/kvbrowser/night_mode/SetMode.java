/*
 * setHomeMode has an empty body, so calling it has no effect.
 */
package com.pelvivia.gurry.kvbrowser.night_mode;

import android.content.Context;

public class SetMode {

    public void setHomeMode(Context context){
    }

}
