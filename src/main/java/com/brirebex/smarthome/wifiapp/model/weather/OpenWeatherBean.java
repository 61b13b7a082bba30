/*
 * Field-for-field model of a current-weather JSON reply: coordinates, sys data with sunrise and
 * sunset, main readings, visibility, wind, clouds and a list of condition entries. It has no
 * logic, and its nested static classes mirror the nested JSON objects.
 */
package com.brirebex.smarthome.wifiapp.model.weather;

import java.util.List;

public class OpenWeatherBean {

    public CoordBean coord;
    public SysBean sys;
    public MainBean main;
    public int visibility;
    public WindBean wind;
    public CloudsBean clouds;
    public int dt;
    public int id;
    public String name;
    public String base;
    public int cod;
    /**
     * Each entry is a WeatherBean carrying an id, main, description and icon.
     */
    public List<WeatherBean> weather;

    public static class CoordBean {

        /**
         * Doubles, so fractional coordinates are kept.
         */
        public double lon;
        public double lat;
    }

    public static class SysBean {

        public int type;
        public int id;
        public double message;
        public String country;
        public int sunrise;
        public int sunset;
    }

    public static class MainBean {

        /**
         * Temperatures carry decimal fractions; pressure and humidity are whole numbers.
         */
        public double temp;
        public int pressure;
        public int humidity;
        public double temp_min;
        public double temp_max;
    }

    public static class WindBean {

        /**
         * speed is a double, while deg is a whole number.
         */
        public double speed;
        public int deg;
    }

    public static class CloudsBean {

        public int all;
    }

    public static class WeatherBean {

        public int id;
        public String main;
        public String description;
        public String icon;
    }
}
