package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.api.weather.WeatherManager;
import com.brirebex.smarthome.device.cateye.CateyeClientManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraCloud;

/**
 * Application-wide services; DeviceStatusManagerImpl reads the device client manager and Yingshi
 * service from here.
 */
public interface AppComponent extends BaseAppComponent {

    AppApplication getApplication();

    CateyeClientManager getDeviceManager();

    WeatherManager getApiService();

    YsCameraCloud getYingshiService();
}
