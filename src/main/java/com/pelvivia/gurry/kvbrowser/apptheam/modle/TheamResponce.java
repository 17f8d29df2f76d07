/*
 * Response body of getTheam: an int per_page and a list of TheamPhotos.
 */
package com.pelvivia.gurry.kvbrowser.apptheam.modle;

import java.util.List;

public class TheamResponce {
    public int per_page;
    public List<TheamPhotos> photos;
}
