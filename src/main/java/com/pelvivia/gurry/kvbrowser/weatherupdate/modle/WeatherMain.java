/*
 * Main readings kept as strings: temp, pressure, humidity, temp_min, temp_max.
 */
package com.pelvivia.gurry.kvbrowser.weatherupdate.modle;

public class WeatherMain {


    public String temp;
    public String pressure;
    public String humidity;
    public String temp_min;
    public String temp_max;
}
