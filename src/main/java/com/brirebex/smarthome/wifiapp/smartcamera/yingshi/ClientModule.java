package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import okhttp3.OkHttpClient;

/**
 * Module that provides the camera cloud api.
 */
public class ClientModule {

    /**
     * The result must not be null; ClientProviderFactory throws if it is.
     */
    YsCameraCloud createApi(OkHttpClient client) {
        return YsCameraCloud.getInstance(client);
    }
}
