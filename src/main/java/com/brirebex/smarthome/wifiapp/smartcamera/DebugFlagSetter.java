/*
 * Writes the static IOTCameraListener.debugEnabled flag, which all readers share process-wide.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.wifiapp.smartcamera.event.IOTCameraListener;

public class DebugFlagSetter {
    public static void setDebugEnabled(boolean debug){
        IOTCameraListener.debugEnabled = debug;
    }
}
