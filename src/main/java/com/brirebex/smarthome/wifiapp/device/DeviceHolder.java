/*
 * Plain base holder that pairs an object of view type V, stored in a field named presenter, with a
 * device's id and key.
 */
package com.brirebex.smarthome.wifiapp.device;

public class DeviceHolder<V extends DeviceContract.DeviceTimerView> {
    protected final V presenter;
    public long deviceId;
    public String deviceKey;

    public DeviceHolder(V presenter, long deviceId, String deviceKey) {
        this.presenter = presenter;

        this.deviceId = deviceId;
        this.deviceKey = deviceKey;
    }
}
