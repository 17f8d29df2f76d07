/*
 * Top-level body of the headlines call: status, total count and article list.
 */
package com.pelvivia.gurry.kvbrowser.newsclint.modle;

import java.util.List;

public class NewsResponse {

    public String status;
    public Long totalResults;
    public List<Articles> articles;
}
