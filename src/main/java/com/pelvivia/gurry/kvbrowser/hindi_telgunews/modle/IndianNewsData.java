package com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle;

import java.util.List;

/**
 * One item of IndiandnewsResponse.data. Field names match the response keys; description is HTML.
 */
public class IndianNewsData {
    public String title;
    public String image_url;
    public String description;
    public String post_url;
    public List<MoreModle> more_news;
}
