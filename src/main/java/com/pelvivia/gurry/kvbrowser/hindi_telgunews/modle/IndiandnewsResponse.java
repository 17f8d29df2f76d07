package com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle;

import java.util.List;

/**
 * Top-level body of a newsapi/ response; the stories sit under "data".
 */
public class IndiandnewsResponse {
    public List<IndianNewsData> data;
}
