/*
 * Declares an empty class with no fields or methods.
 */
package com.pelvivia.gurry.kvbrowser.BingNews;

public class BingNewsRequest {
}
