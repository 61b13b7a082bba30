/*
 * Hands the static appId and appToken, together with the version name read through the Context, to
 * the camera SDK's AppConfig singleton in one call.
 */
package com.brirebex.smarthome.startup.sdk;

import android.content.Context;

import com.cydara.api.AppConfig;
import com.cydara.util.DeviceInfo2;

/**
 * 启动时初始化摄像头云账号接口(com.cydara)：保存应用的 AppID/AppToken 与版本, 并建立请求客户端
 */
public class StartupSdk {

    public static String appId = "YOUR_CAMERA_CLOUD_APP_ID";
    public static String appToken = "YOUR_CAMERA_CLOUD_APP_TOKEN";

    public static void init(Context context) {
        AppConfig.getInstance().initialize(context, appId, appToken, DeviceInfo2.getVersionName(context));
    }
}
