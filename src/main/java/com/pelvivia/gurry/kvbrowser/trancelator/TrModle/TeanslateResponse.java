/*
 * Top-level translate reply; its data holds the translations list.
 */
package com.pelvivia.gurry.kvbrowser.trancelator.TrModle;

public class TeanslateResponse {
    public TranslateData data;
}
