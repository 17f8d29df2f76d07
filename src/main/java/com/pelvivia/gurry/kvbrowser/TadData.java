/*
 * Keeps tab strings in a static list, so every instance reads and appends to the same list.
 */
package com.pelvivia.gurry.kvbrowser;

import android.app.Activity;

import java.util.ArrayList;

public class TadData extends Activity {
    public static ArrayList<String> tabdata = new ArrayList<>();
    int mydata;

    public ArrayList<String> getTab() {
        return tabdata;
    }

    public void addTab(String tab) {
        tabdata.add(tab);
    }
}
