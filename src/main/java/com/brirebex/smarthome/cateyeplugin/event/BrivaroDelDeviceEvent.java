/*
 * Result of deleting the device named by deviceId, with the reply code.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class BrivaroDelDeviceEvent extends BaseBrivaroEvent {
    public int code;
    public String deviceId;

    public BrivaroDelDeviceEvent() {
    }

    /**
     * Only code 4000 counts as success.
     */
    public boolean isSuccess() {
        return code == 4000;
    }

    public BrivaroDelDeviceEvent(String userName, int code, String deviceId) {
        super(userName);
        this.code = code;
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // deviceId is printed under the label bid.
        return "BrivaroDelDeviceEvent{userName='" + this.userName + '\'' + ", code=" + this.code + ", bid='" + this.deviceId + '\'' + '}';
    }
}
