/*
 * Ys camera uuid info that keeps the uuid from index 8 onward as serialNum and returns it from
 * cameraSnid.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

import com.brirebex.smarthome.base.util.GsonUtils;

public class YsCameraUUIDAInfo extends BaseUUIDAInfo {

    public String serialNum;

    public YsCameraUUIDAInfo(String uuid) {
        super(uuid);
        this.serialNum = getSerialNum(uuid);
    }

    @Override
    public String toString() {
        // Renders through GsonUtils.toJson2 rather than a hand-built string like the sibling
        // classes.
        return GsonUtils.toJson2(this);
    }

    @Override
    public String cameraSnid() {
        return serialNum;
    }

    public static String getSerialNum(String uuid) {
        String serialNum;
        // Null below 9 characters, so the tail is never empty.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            serialNum = uuid.substring(8, uuid.length());
        } else {
            serialNum = null;
        }

        return serialNum;
    }

}
