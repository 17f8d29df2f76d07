/*
 * Public data holder for one item of NewsResponse.articles, including a nested Source.
 */
package com.pelvivia.gurry.kvbrowser.newsclint.modle;

public class Articles {

    public String author;
    public String url;
    public String title;
    public String description;
    public String urlToImage;


    public String postType;

    public Source source;
}
