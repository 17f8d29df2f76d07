/*
 * Parsed weather reply: place name, conditions list, wind and main readings.
 */
package com.pelvivia.gurry.kvbrowser.weatherupdate.modle;

import java.util.List;

public class WeatherResponce {

    public String name;
    public List<Weather> weather;

    public Wind wind;
    public WeatherMain main;

}
