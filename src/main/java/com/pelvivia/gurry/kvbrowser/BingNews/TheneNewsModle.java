/*
 * Parsed secondary-service body, holding the data list that getTheneNews iterates.
 */
package com.pelvivia.gurry.kvbrowser.BingNews;

import java.util.List;

public class TheneNewsModle {
    public List<TheneNewsList> data;
}
