/*
 * Exposes app-wide services on top of BaseAppComponent: the application, the cateye device
 * manager, the weather API and the Yingshi camera cloud. Its default methods add further names for
 * these services. The first three delegate to getters inherited from BaseAppComponent,
 * getUserSession delegates to getService, and the last three all return getYingshiService.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.api.weather.WeatherManager;
import com.brirebex.smarthome.device.cateye.CateyeClientManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraCloud;

public interface AppComponent extends BaseAppComponent {

    AppApplication getApplication();

    CateyeClientManager getDeviceManager();

    WeatherManager getApiService();

    YsCameraCloud getYingshiService();

    // Other names that callers use for the services above; each returns the same object.

    default com.brirebex.smarthome.api.service2.DeviceSceneService getDeviceSceneService() {
        return getStatsApi();
    }

    default com.brirebex.smarthome.api.service2.RxApiService getRxApiService() {
        return getDeviceApi();
    }

    default com.brirebex.smarthome.api.service2.SpeechConfigApi getSpeechConfigApi() {
        return getUserApi();
    }

    default UserSession getUserSession() {
        return getService();
    }

    default YsCameraCloud getYsCameraCloud() {
        return getYingshiService();
    }

    default YsCameraCloud getCameraCloud() {
        return getYingshiService();
    }

    default YsCameraCloud ysCameraCloud() {
        return getYingshiService();
    }
}
