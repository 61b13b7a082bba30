/*
 * Reply wrapper holding an error number, a message and a WeatherForcastData payload.
 */
package com.brirebex.smarthome.wifiapp.model.weather;

public class WeatherResponse {

	public int errNum;
	public String errMsg;
	public WeatherForcastData retData;
}
