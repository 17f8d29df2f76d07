/*
 * One secondary-service article; every field starts as an empty string rather than null.
 */
package com.pelvivia.gurry.kvbrowser.BingNews;

public class TheneNewsList {
    public String uuid= "";
    public String title = "";
    public String description = "";
    public String snippet = "";
    public String url = "";
    public String image_url = "";

}
