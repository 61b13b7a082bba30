package com.brirebex.smarthome.wifiapp.model.weather;

/**
 * retData of WeatherResponse: the current weather of one city.
 */
public class WeatherForcastData {

	public String city;
	public String citycode;
	public String date;
	public String time;
	public String weather;
	public String temp;
	public String l_tmp;
	public String h_tmp;
	public String WD;
	public String WS;
}
