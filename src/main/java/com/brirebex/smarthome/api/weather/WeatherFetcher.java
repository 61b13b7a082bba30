/*
 * Rx mapping step that turns a city string into an OpenWeatherBean. It makes a blocking HTTP GET
 * with WeatherManager's shared client and parses the JSON body with GsonUtils.
 */
package com.brirebex.smarthome.api.weather;

import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.wifiapp.model.weather.OpenWeatherBean;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Request;
import rx.functions.Func1;

final class WeatherFetcher implements Func1 {

    private final WeatherManager weatherManager;

    private WeatherFetcher(WeatherManager weatherManager) {
        this.weatherManager = weatherManager;
    }

    public static Func1 create(WeatherManager wm) {
        return new WeatherFetcher(wm);
    }

    @Override
    public Object call(Object o) {
        String city = (String) o;
        OpenWeatherBean bean = null;
        okhttp3.Request.Builder builder = new Request.Builder();
        String url = "http://api.openweathermap.org/data/2.5/weather?q=%1$s&appid=YOUR_OPENWEATHERMAP_APP_ID&units=metric";
        // When the cloud.host system property is set, that host replaces the default one, and the
        // path and query stay unchanged.
        if (System.getProperty("cloud.host") != null) url = url.replace("api.openweathermap.org", System.getProperty("cloud.host"));
        // The city fills %1$s, so "beijing" gives ...weather?q=beijing&appid=...&units=metric.
        builder.url(String.format(Locale.getDefault(), url, city));
        try {
            String body = weatherManager.httpClient.newCall(builder.build()).execute().body().string();
            bean = GsonUtils.fromJson2(body, OpenWeatherBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
