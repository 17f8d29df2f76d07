/*
 * One condition entry: main, description text and icon code.
 */
package com.pelvivia.gurry.kvbrowser.weatherupdate.modle;

public class Weather {

    public String main;
    public String description;
    public String icon;
}
