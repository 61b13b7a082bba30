package com.brirebex.smarthome.wifiapp.smartcamera.util;

import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.util.List;
import java.util.Map;

public class CameraUtils {

    /**
     * True for a null array, an empty array, or all-null elements.
     */
    public static boolean allNull(Object... objects) {
        if (objects != null) {
            for (Object object : objects) {
                if (object != null)
                    return false;
            }
        }
        return true;
    }

    private static boolean anyEmpty(String... objects) {
        for (String object : objects) {
            if (TextUtils.isEmpty(object)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws IllegalArgumentException when the model is null or any of uid, password or account
     * (with defaults applied) is null or empty.
     */
    public static void checkCameraModel(CameraModel cameraModel) {
        boolean b = cameraModel != null
                && !anyEmpty(cameraModel.getDevUid(), cameraModel.getViewPwdWithDef(), cameraModel.getViewAccountWithDef());
        if (b) {
        } else {
            throw new IllegalArgumentException("CameraModel为空，或者（uid,pwd,account）中有一个字段为空");
        }
    }


    /**
     * Reads up to the first zero byte, or the whole array if none. Each byte becomes one char
     * without charset decoding.
     */
    public static String bytesToString(byte[] byNameStr) {
        StringBuilder sbName = new StringBuilder();
        for (byte b : byNameStr) {
            if (b == 0) {
                break;
            }
            sbName.append((char) b);
        }
        return sbName.toString();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        return map == null || map.isEmpty();
    }

}
