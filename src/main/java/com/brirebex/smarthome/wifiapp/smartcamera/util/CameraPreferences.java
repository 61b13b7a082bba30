/*
 * Each UID maps to its own private preferences file, opened through BaseContext's context. Any
 * code that passes the same UID reads and writes the same values.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirebex.smarthome.base.BaseContext;

/**
 * The settings file of one IOTC camera, "iotc_set_" plus its UID, the file its settings screen
 * writes.
 */
public class CameraPreferences {

    public static SharedPreferences getPreferences(String devUid) {
        return BaseContext.getContext().getSharedPreferences("iotc_set_" + devUid, Context.MODE_PRIVATE);
    }
}
