/*
 * Drives location-based weather lookup. requestWeather installs a LocationHandler on the shared
 * LocationHelper and starts locating. The handler then calls loadWeatherByCity, whose chain
 * converts the city to pinyin, fetches it over httpClient and applies RxTasks' IO-to-main
 * transformer. Both fields are package-visible because the handler and the fetcher read them
 * directly.
 */
package com.brirebex.smarthome.api.weather;

import android.Manifest;

import com.brirebex.smarthome.base.helper.LocationHelper;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.model.weather.OpenWeatherBean;

import okhttp3.OkHttpClient;
import rx.Observable;
import rx.functions.Action1;

/**
 * 通过定位得到所在城市，再向 OpenWeatherMap 查询该城市的天气。
 */

public class WeatherManager {

    public OkHttpClient httpClient;
    /**
     * Null until getLocationClient first runs. LocationHandler stops it through this field, so it
     * is filled before any fix arrives.
     */
    LocationHelper locationClient;

    /**
     * 用于存放定位时候需要的权限
     */
    public static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    WeatherManager(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * 请求模式,可以让调用者不需要传入城市名
     * 调用者传入消费者,也有天气结果进行处理.
     */
    public void requestWeather(final Action1<OpenWeatherBean> action) {
        // getLocationClient must run before startLocation, because the field is only filled on
        // first use.
        getLocationClient().setListener(LocationHandler.create(this, action));
        locationClient.startLocation();
    }

    /**
     * 根据城市名称或者天气结果
     */
    Observable<OpenWeatherBean> loadWeatherByCity(String city) {
        // The city emitted by just is ignored by PinyinMapper, which converts its own captured
        // copy of the same string.
        return Observable.just(city)
                .map(PinyinMapper.create(city)) //汉字转换为拼音
                .map(WeatherFetcher.create(this)) //服务请求返回结果
                .compose(RxTasks.ioToMainTransformer());
    }

    private LocationHelper getLocationClient() {
        if (locationClient == null) {
            locationClient = LocationHelper.getInstance();
        }
        return locationClient;
    }

}
