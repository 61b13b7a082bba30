/*
 * Turns a numeric camera error code into a localized message and memoizes each result in a static
 * SparseArray keyed by code, so repeat lookups skip the resource read. clearCache drops the map
 * entirely, and the next getErrorMessage call builds a fresh one. Text cached before a resource
 * change stays in use until clearCache runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.util.SparseArray;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.wifiapp.R;

/**
 * Camera 错误码信息
 */
public class ErrorMessages {

    /**
     * Set to null by clearCache and recreated on demand by getErrorMessage, so any other reader
     * needs the same null check.
     */
    private static SparseArray<String> messageCache = new SparseArray<>();

    public static void clearCache() {
        if (messageCache != null && messageCache.size() > 0)
            messageCache.clear();

        messageCache = null;
    }

    public static String getErrorMessage(int errorCode) {
        if (messageCache == null) {
            messageCache = new SparseArray<>();
        }

        final String result;
        // indexOfKey is used rather than get, because SparseArray.get returns null both for a
        // missing key and for a stored null.
        if (messageCache.indexOfKey(errorCode) >= 0) {
            result = messageCache.get(errorCode);
        } else {
            switch (errorCode) {
                case 1:
                    result = BaseContext.getString2(R.string.busy);
                    break;
                case 2:
                    result = BaseContext.getString2(R.string.none);
                    break;
                case 0:
                    result = BaseContext.getString2(R.string.pw_incrrect);
                    break;
                case 3:
                    result = BaseContext.getString2(R.string.id_disabled);
                    break;
                case 4:
                    result = BaseContext.getString2(R.string.id_overdate);
                    break;
                case 5:
                    result = BaseContext.getString2(R.string.id_inactived);
                    break;
                case 6:
                    result = BaseContext.getString2(R.string.offline);
                    break;
                case 7:
                    result = BaseContext.getString2(R.string.powerdown);
                    break;
                case 8:
                    result = BaseContext.getString2(R.string.nohelper);
                    break;
                case 9:
                    result = BaseContext.getString2(R.string.hungup);
                    break;
                case 10:
                    result = BaseContext.getString2(R.string.timeout);
                    break;
                case 11:
                    result = BaseContext.getString2(R.string.no_body);
                    break;
                case 12:
                    result = BaseContext.getResources2().getString(R.string.internal_error);
                    break;
                case 13:
                    result = BaseContext.getString2(R.string.conn_fail);
                    break;
                case 14:
                    result = BaseContext.getString2(R.string.not_support);
                    break;
                case 15:
                    result = BaseContext.getString2(R.string.rtsp_not_frame);
                    break;
                // Codes outside 0 to 15 reuse the connection-failure text with the code appended,
                // so code 42 yields that text followed by "(42)".
                default:
                    result = BaseContext.getString2(R.string.conn_fail) + "(" + errorCode + ")";
                    break;
            }

            // The entry is cached under the raw code, so each unknown code gets its own entry.
            messageCache.put(errorCode, result);
        }

        return result;
    }

}
