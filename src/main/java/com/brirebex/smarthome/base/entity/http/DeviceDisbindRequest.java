/*
 * Request body that unbinds one device; the id the constructor takes is the only field sent.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 设备解绑定
 */
public class DeviceDisbindRequest {

    public String deviceid;

    public DeviceDisbindRequest(String deviceid) {
        this.deviceid = deviceid;
    }

    @Override
    public String toString() {
        return "DeviceDisbindRequest{" +
                "deviceid='" + deviceid + '\'' +
                '}';
    }
}
