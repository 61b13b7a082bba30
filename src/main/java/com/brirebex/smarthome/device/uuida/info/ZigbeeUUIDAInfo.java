/*
 * Zigbee uuid info that extracts a fixed 16-character IEEE slice from the uuid and returns it from
 * zigbeeIEEE.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

public class ZigbeeUUIDAInfo extends BaseUUIDAInfo {
    public String IEEE;

    public ZigbeeUUIDAInfo(String uuid) {
        super(uuid);
        this.IEEE = getIEEE(uuid);
    }

    @Override
    public String zigbeeIEEE() {
        return IEEE;
    }

    @Override
    public String toString() {
        return "ZigbeeUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", IEEE='" + IEEE + '\'' +
                '}';
    }

    public static String getIEEE(String uuid) {

        String IEEE;
        // Uses characters 8 to 23 only: anything after index 23 is ignored, and a uuid under 24
        // characters gives null rather than a partial address.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 24) {
            IEEE = uuid.substring(8, 24);
        } else {
            IEEE = null;
        }

        return IEEE;
    }
}
