/*
 * Callback through which FindData reports one media result or a failure.
 */
package com.pelvivia.gurry.kvbrowser.instagram;

public interface InstagramData {


    void instaMedia(String instaData, String image, String formet);

    void error(String msg);
}
