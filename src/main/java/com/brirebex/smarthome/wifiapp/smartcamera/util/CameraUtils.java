/*
 * Static helpers for camera code: null and emptiness checks, and a validation that throws when a
 * CameraModel lacks its uid, password or account. Also a NUL-terminated byte-to-string conversion,
 * plus view checks for player containers and floating windows.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.util;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;

import java.util.List;
import java.util.Map;

public class CameraUtils {

    /**
     * Returns true when the varargs array itself is null, when it is empty, or when every element
     * is null. Example: allNull(null, "a") is false.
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

    /**
     * TextUtils.isEmpty treats both null and "" as empty. The only caller always passes three
     * values, so the array itself is never null.
     */
    private static boolean anyEmpty(String... objects) {
        for (String object : objects) {
            if (TextUtils.isEmpty(object)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns normally when valid. The uid is read directly, while the password and account go
     * through the WithDef getters.
     */
    public static void checkCameraModel(CameraModel cameraModel) {
        boolean b = cameraModel != null
                && !anyEmpty(cameraModel.getDevUid(), cameraModel.getViewPwdWithDef(), cameraModel.getViewAccountWithDef());
        if (b) {
        } else {
            // The message, in Chinese, says the CameraModel is null or one of uid, pwd or account
            // is empty.
            throw new IllegalArgumentException("CameraModel为空，或者（uid,pwd,account）中有一个字段为空");
        }
    }


    /**
     * Stops at the first zero byte, treating the array as a NUL-terminated buffer. Each byte is
     * cast straight to char, so bytes above 0x7F become chars U+FF80–U+FFFF instead of decoded
     * text. Example: {'a','b',0,'c'} gives "ab"; a null array throws NullPointerException.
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

    /**
     * Player views are added at index 0 of their container. True when that slot holds the root
     * layout of a player other than the given one.
     */
    public static boolean hasOtherPlayer(ViewGroup container, YsCameraConnAction player) {
        if (container == null || container.getChildCount() == 0) {
            return false;
        }
        View first = container.getChildAt(0);
        boolean isPlayerRoot = first instanceof FrameLayout
                && ((FrameLayout) first).getChildCount() > 0
                && ((FrameLayout) first).getChildAt(0) instanceof SurfaceView;
        // Only child 0 is examined. It counts as a player root when it is a FrameLayout whose
        // first child is a SurfaceView. With a null player, any such root counts as another
        // player.
        return isPlayerRoot && (player == null || first != player.getRootLayout());
    }

    /**
     * A floating window can be laid out only while its view, window manager and parameters all
     * exist.
     */
    public static boolean isWindowInvalid(View layout, WindowManager windowManager, WindowManager.LayoutParams params) {
        return layout == null || windowManager == null || params == null;
    }

    /**
     * The same check as isWindowInvalid, but without requiring a WindowManager.
     */
    public static boolean isLayoutInvalid(View layout, WindowManager.LayoutParams params) {
        return layout == null || params == null;
    }

}
