/*
 * Holds connection settings and credentials in static fields and runs a one-time setup of the
 * EZOpenSDK library. init first checks the device's CPU ABIs. It then sets logging, enables P2P,
 * initializes the library with appKey and points the API at openUrl and authUrl.
 */
package com.brirebex.smarthome.yslibrary;

import android.app.Application;
import android.os.Build;

import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EzvizAPI;
import com.videogo.util.LogUtil;

public class YsSdkInit {

    /**
     * Uses the "cloud.host" system property over plain http when that property is set, and the
     * fixed https endpoint otherwise.
     */
    public static String openUrl = System.getProperty("cloud.host") != null ? "http://" + System.getProperty("cloud.host") : "https://open.ys7.com";
    public static String authUrl = "https://auth.ys7.com";
    public static String appKey = "YOUR_APP_KEY";
    public static String appSecret = "YOUR_APP_SECRET";

    /**
     * Guards init against running twice. It is set only after the ABI check passes, so a device
     * skipped by that check repeats the check on every call.
     */
    public static boolean initialized = false;

    private static String[] getSupportedAbis() {
        // Build.SUPPORTED_ABIS exists from API 21; older releases only offer the two CPU_ABI
        // fields.
        if (Build.VERSION.SDK_INT >= 21) {
            return Build.SUPPORTED_ABIS;
        } else {
            return new String[]{
                    Build.CPU_ABI, Build.CPU_ABI2
            };
        }
    }


    /**
     * 萤石SDK初始化
     */
    public static void init(Application application, boolean isDEBUG) {
        if (initialized) {
            return;
        }
        String[] abis = getSupportedAbis();
        boolean hasArmeabi = false, hasX86 = false;
        for (String abi : abis) {
            if (abi.contains("armeabi")) hasArmeabi = true;
            if (abi.contains("x86")) hasX86 = true;
        }
//      x86设备不引入萤石SDK
        if (!hasArmeabi || hasX86) {
            return;
        }
        // sdk log开关
        EZOpenSDK.showSDKLog(isDEBUG);
        // 开启P2P取流
        try {
            LogUtil.DEBUG = isDEBUG;
            EZOpenSDK.enableP2P(true);
//          萤石SDK初始化
            EZOpenSDK.initLib(application, appKey, "");
            EzvizAPI.getInstance().setServerUrl(openUrl, authUrl);
        }catch (Exception e){
            e.printStackTrace();
            initialized = true;
        }
        System.out.println("33");
        initialized = true;
    }
}
