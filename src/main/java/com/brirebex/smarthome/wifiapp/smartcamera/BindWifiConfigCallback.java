/*
 * Passes each status reported by the videogo EZOpenSDK start-config-wifi callback to
 * BindCameraAndConfigNetActivity.handleWifiConfigStatus. The activity captured at creation goes
 * with it, so one callback serves one configuration run.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDKListener;

final class BindWifiConfigCallback implements EZOpenSDKListener.EZStartConfigWifiCallback {

    private final BindCameraAndConfigNetActivity activity;

    private BindWifiConfigCallback(BindCameraAndConfigNetActivity activity) {
        this.activity = activity;
    }

    public static EZOpenSDKListener.EZStartConfigWifiCallback create(BindCameraAndConfigNetActivity activity) {
        return new BindWifiConfigCallback(activity);
    }

    @Override
    public void onStartConfigWifiCallback(EZConstants.EZWifiConfigStatus ezWifiConfigStatus) {
        // The handler is static, so the activity is passed to it explicitly.
        BindCameraAndConfigNetActivity.handleWifiConfigStatus(activity, ezWifiConfigStatus);
    }
}
