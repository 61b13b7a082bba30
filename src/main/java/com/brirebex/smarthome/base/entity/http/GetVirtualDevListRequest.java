/*
 * Request payload for listing the virtual devices under one infrared device. The constructor fills
 * the device id and the session token, and toString prints both.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取红外设备下的虚拟设备列表: /vd/list
 */
public class GetVirtualDevListRequest {

    public String deviceid;     //红外设备id
    public String token;

    public GetVirtualDevListRequest(String deviceid, String token) {
        this.deviceid = deviceid;
        this.token = token;
    }

    @Override
    public String toString() {
        return "GetVirtualDevListRequest{" +
                "deviceid='" + deviceid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
