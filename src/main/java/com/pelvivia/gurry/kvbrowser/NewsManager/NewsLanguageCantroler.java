/*
 * Declares five no-argument void callbacks for an implementing class; it holds no state or logic.
 */
package com.pelvivia.gurry.kvbrowser.NewsManager;

public interface NewsLanguageCantroler {


    public void EnglishNewsLanguage();


    public void TelguNewsLanguage();

    public void hindiNewsLanguage();

    public void typeArtical();

    public void typeJobs();


}
