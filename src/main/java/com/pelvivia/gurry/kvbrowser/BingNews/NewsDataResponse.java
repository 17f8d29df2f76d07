/*
 * Parsed primary-service body: a status string and the results list that getNewsData maps.
 */
package com.pelvivia.gurry.kvbrowser.BingNews;

import java.util.List;

public class NewsDataResponse {
    public String status;
    public List<NewsDataValue> results;
}
