package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.text.TextUtils;

/**
 * Yoosee通用消息bean, delivered to fragments through {@link CameraCommandDispatcher}.
 */
public class YooseeSetBean {
    /**
     * Hash code of the callback action name.
     */
    public int type;
    public Object obj;

    public void reset() {
        this.type = 0;
        this.obj = null;
    }

    public boolean matchesName(String name) {
        // Compares String.hashCode values, so any name with the same hash also matches. A null or
        // empty name never matches.
        return !TextUtils.isEmpty(name) && name.hashCode() == type;
    }

    @Override
    public String toString() {
        return "YooseeSetBean{" +
                "type=" + type +
                ", obj=" + obj +
                '}';
    }
}
