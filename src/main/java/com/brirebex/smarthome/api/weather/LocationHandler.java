/*
 * Receives a location fix, drops the last character of the reported city name, and asks
 * WeatherManager for that city's weather. The parsed bean is forwarded to the caller's action.
 * After any non-null fix the location client is stopped, so one request yields at most one lookup.
 */
package com.brirebex.smarthome.api.weather;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import rx.functions.Action1;
import timber.log.Timber;

final class LocationHandler implements Action1{

    private final WeatherManager weatherManager;
    private final Action1 action;

    private LocationHandler(WeatherManager weatherManager, Action1 action) {
        this.weatherManager = weatherManager;
        this.action = action;
    }

    public static Action1 create(WeatherManager wm, Action1 action) {
        return new LocationHandler(wm, action);
    }

    @Override
    public void call(Object o) {
        AMapLocation aMapLocation = (AMapLocation) o;
        if (aMapLocation != null) {
            Timber.tag("WeatherManager").d("Get location success,and next is to getWeatherLocWithOpenWmap..");
            String city = aMapLocation.getCity();
            aMapLocation.getDistrict();
            // A null or empty city skips the lookup, but location is still stopped below.
            if (!TextUtils.isEmpty(city)) {
                // 去掉城市名的最后一个字符后再查询
                weatherManager.loadWeatherByCity(city.substring(0, city.length() - 1)).
                        subscribe(WeatherActionWrapper.create(action), StackTraceLogger.getInstance());
            }
            weatherManager.locationClient.stopLocation();
        }
    }
}
