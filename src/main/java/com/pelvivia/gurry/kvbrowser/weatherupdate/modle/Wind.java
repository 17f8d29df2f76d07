/*
 * Wind readings kept as strings: speed and deg.
 */
package com.pelvivia.gurry.kvbrowser.weatherupdate.modle;

public class Wind {

    public String speed;
    public String deg;

}
