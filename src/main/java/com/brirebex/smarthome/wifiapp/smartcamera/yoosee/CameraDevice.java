/*
 * Holds the mutable settings and status of one camera, such as name, buzzer, motion detection,
 * recording and Wi-Fi configuration fields, plus its UI settings view and SD card info. Instances
 * come only from forId, which keeps one shared object per uid in a static map, so every caller
 * asking for the same uid edits the same fields.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.CameraSettingsView;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.SdCardStatus;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.YooseeWifiModle;

public class CameraDevice {

    private String uid;

    public String recordPlanTime;

    public String deviceName;

    public int buzzer;

    public int motionSensitivity;


    public int state = 0;

    /**
     * WIFI配置 - 连接模式
     */
    public int mode = -1;
    /**
     * WIFI配置 - WIFI连接状态
     */
    public int wifiState = -1;
    /**
     * WIFI配置 - 网络连接状态
     */
    public int networkState = -1;

    public int recordType = 0;

    public int motionEnabled = 0;

    public CameraSettingsView settingsView;
    public SdCardStatus sdCardInfo;

    public YooseeWifiModle wifiConfigModel = null;


    private static android.support.v4.util.ArrayMap<String, CameraDevice> cache;

    /**
     * The map is created on first use, and the lookup and insert run under the class lock, so a
     * uid gets one instance: forId("7") called twice returns the same object.
     */
    public static CameraDevice forId(String uid) {
        if (cache == null) {
            cache = new android.support.v4.util.ArrayMap<>();
        }
        synchronized (CameraDevice.class) {
            if (cache.get(uid) == null) {
                synchronized (CameraDevice.class) {
                    if (cache.get(uid) == null) {
                        cache.put(uid, new CameraDevice().withUid(uid));
                    }
                }
            }
        }
        return cache.get(uid);
    }

    private CameraDevice() {
    }

    public CameraDevice withUid(String uid) {
        this.uid = uid;
        return this;
    }

}
