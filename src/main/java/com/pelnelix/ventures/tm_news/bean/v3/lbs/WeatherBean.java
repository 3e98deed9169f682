/*
 * Read-only pair filled by deserialization; temperature stays a String, so callers parse or format
 * it themselves.
 */
package com.pelnelix.ventures.tm_news.bean.v3.lbs;

/**
 * The weather of the chosen region (data of the weather request): temperature in °C and its icon.
 */
public class WeatherBean {

    private String temperature;
    private String weather_pic;

    public String getTemperature() {
        return temperature;
    }

    public String getWeather_pic() {
        return weather_pic;
    }
}
