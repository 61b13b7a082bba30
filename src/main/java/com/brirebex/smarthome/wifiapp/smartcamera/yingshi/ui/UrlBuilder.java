/*
 * A null or empty encryptKey, as TextUtils.isEmpty sees it, gives url plus "&x=200"; otherwise
 * "&decodekey=" and the uuid are appended as well.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.text.TextUtils;

public class UrlBuilder {

    public static String buildUrl(String url, String encryptKey, String uuid) {
        //是否加密
        if (!TextUtils.isEmpty(encryptKey)) {
//            encryptKey加密秘钥
            return (url + "&x=" + 200 + "&decodekey=" + uuid);
        } else {
            return (url + "&x=" + 200);
        }
    }
}
