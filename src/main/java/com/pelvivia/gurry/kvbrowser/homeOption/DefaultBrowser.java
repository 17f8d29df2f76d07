/*
 * Callback interface; the home popup menu's default-browser item calls setDefalt and then closes
 * the menu.
 */
package com.pelvivia.gurry.kvbrowser.homeOption;

public interface DefaultBrowser {
     void setDefalt();
}
