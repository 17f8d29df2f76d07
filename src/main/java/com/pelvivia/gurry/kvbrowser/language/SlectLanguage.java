/*
 * Callback through which a language list reports a tapped row's code.
 */
package com.pelvivia.gurry.kvbrowser.language;

public interface SlectLanguage {

    public void getLanguage(String languiage_code);
}
