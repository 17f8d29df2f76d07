/*
 * Callback through which the news language dialog gives the chosen code to its activity.
 */
package com.pelvivia.gurry.kvbrowser.language.news;

public interface SlectNewsLanguage {
    public void newsLanguage(String languiage_code);
}
