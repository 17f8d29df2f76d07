/*
 * One entry of the photos list: an id string and a TheamSrc.
 */
package com.pelvivia.gurry.kvbrowser.apptheam.modle;

public class TheamPhotos {
    public String id;
    public TheamSrc src;
}
