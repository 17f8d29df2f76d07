/*
 * Holds an id and a name, and Articles refers to it through its source field.
 */
package com.pelvivia.gurry.kvbrowser.newsclint.modle;

public class Source {

    public String id;
    public String name;
}
