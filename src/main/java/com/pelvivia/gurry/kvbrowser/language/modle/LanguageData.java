/*
 * One language entry that Gson fills from JSON: name, code, native name.
 */
package com.pelvivia.gurry.kvbrowser.language.modle;

public class LanguageData {
    public String name;
    public String code;
    public String nativeName;
}
