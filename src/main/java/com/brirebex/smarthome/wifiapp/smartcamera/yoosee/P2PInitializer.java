/*
 * init2 hands all the work to the shared YooseeManager instance by calling connectP2P; nothing
 * else runs here.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Context;

/**
 * Sets up the Yoosee P2P library when the app starts, so its call and setting callbacks reach
 * YooseeManager before the first camera is opened.
 */
public class P2PInitializer {

    public static void init2(Context context) {
        YooseeManager.getInstance().connectP2P();
    }
}
