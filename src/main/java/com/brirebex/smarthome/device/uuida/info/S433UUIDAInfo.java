/*
 * S433 uuid info that takes the uuid from index 8 to its end as IEEE and exposes it through
 * s433IEEE.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

public class S433UUIDAInfo extends BaseUUIDAInfo {
    public String IEEE;

    public S433UUIDAInfo(String uuid) {
        super(uuid);
        this.IEEE = getIEEE(uuid);
    }

    @Override
    public String s433IEEE() {
        return IEEE;
    }

    @Override
    public String toString() {
        return "S433UUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", IEEE='" + IEEE + '\'' +
                '}';
    }

    public static String getIEEE(String uuid) {

        String IEEE;
        // Open-ended, unlike ZigbeeUUIDAInfo: a 20-character uuid gives a 12-character IEEE, and
        // under 9 characters gives null.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            IEEE = uuid.substring(8, uuid.length());
        } else {
            IEEE = null;
        }

        return IEEE;
    }
}
