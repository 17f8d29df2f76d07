/*
 * Five public String fields, one for each named variant of a photo's src.
 */
package com.pelvivia.gurry.kvbrowser.apptheam.modle;

public class TheamSrc {
    public String original;
    public String large;
    public String portrait;
    public String landscape;
    public String tiny;
}
