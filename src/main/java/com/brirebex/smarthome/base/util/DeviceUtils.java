/*
 * Reads the system ANDROID_ID through the context's content resolver and returns it unchanged as
 * the machine id.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 手机的唯一标识(ANDROID_ID)
     */
    public static String getMachineId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
