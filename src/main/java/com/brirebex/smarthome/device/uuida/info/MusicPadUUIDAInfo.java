/*
 * MusicPad uuid info that parses the uuid's tail from index 8 into snid and shows it in toString.
 * No accessor is overridden, so every type-specific query, cameraSnid included, still returns
 * null.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

public class MusicPadUUIDAInfo extends BaseUUIDAInfo {
    public String snid;

    public MusicPadUUIDAInfo(String uuid) {
        super(uuid);
        this.snid = getBdyName(uuid);
    }

    @Override
    public String toString() {
        return "MusicPadUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", snid='" + snid + '\'' +
                '}';
    }

    public static String getBdyName(String uuid) {
        String snid;
        // Fewer than 9 characters yields null, never an empty string.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            snid = uuid.substring(8, uuid.length());
        } else {
            snid = null;
        }


        return snid;
    }
}
