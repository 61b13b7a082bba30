/*
 * Cateye uuid info that stores the uuid's tail from index 8 onward as bdyName and returns it from
 * cateyeBdyName instead of the base null.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

public class CateyeUUIDAInfo extends BaseUUIDAInfo {
    public String bdyName;

    public CateyeUUIDAInfo(String uuid) {
        super(uuid);
        this.bdyName = getBdyName(uuid);
    }

    @Override
    public String cateyeBdyName() {
        return bdyName;
    }


    @Override
    public String toString() {
        return "CateyeUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", bdyName='" + bdyName + '\'' +
                '}';
    }

    public static String getBdyName(String uuid) {
        String bdyName;
        // Empty, null or shorter-than-9 input gives null; for example, a 14-character uuid gives
        // its last 6 characters.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            bdyName = uuid.substring(8, uuid.length());
        } else {
            bdyName = null;
        }

        return bdyName;
    }

}
