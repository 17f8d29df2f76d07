/*
 * One translated string plus the source language detected for it.
 */
package com.pelvivia.gurry.kvbrowser.trancelator.TrModle;

public class TranslateText {

    public String translatedText;
    public String detectedSourceLanguage;
}
