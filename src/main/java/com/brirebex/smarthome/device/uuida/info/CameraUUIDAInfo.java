/*
 * Camera uuid info that keeps everything after the first eight characters as snid and returns it
 * from cameraSnid.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

public class CameraUUIDAInfo extends BaseUUIDAInfo {
    public String snid;

    public CameraUUIDAInfo(String uuid) {
        super(uuid);
        this.snid = getSnid(uuid);
    }

    @Override
    public String cameraSnid() {
        return snid;
    }

    @Override
    public String toString() {
        return "CameraUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", snid='" + snid + '\'' +
                '}';
    }

    public static String getSnid(String uuid) {
        String snid;
        // Needs at least 9 characters so the tail is never empty: a 20-character uuid yields its
        // last 12 characters, while an 8-character, empty or null one yields null.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            snid = uuid.substring(8, uuid.length());
        } else {
            snid = null;
        }


        return snid;
    }
}
