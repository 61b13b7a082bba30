/*
 * Reply to an add-device acknowledgement: a numeric code, the device and a body name, with checks
 * for two specific codes.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;

public class BrivaroAckAddRespEvent extends BaseBrivaroEvent {
    public int code;
    public BrivaroDevice device;
    public String bodyName;
    /**
     * Any code other than 4000, including 4407, gives false.
     */
    public boolean isSuccess() {
        return code == 4000;
    }
    /**
     * True only for 4407. It is tested separately from isSuccess.
     */
    public boolean isCode4407() {
        return code == 4407;
    }

    @Override
    public String toString() {
        // bodyName is printed under the label bdyname.
        return "BrivaroAckAddRespEvent{" +
                "userName='" + userName + '\'' +
                ", code=" + code +
                ", bdyname='" + bodyName + '\'' +
                ", device=" + device +
                '}';
    }
}
