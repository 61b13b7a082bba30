/*
 * Request body asking for a device's administrator, with the device named by both deviceid and
 * uuid and sent with the session token; the constructor sets all three in declaration order.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取设备管理员信息
 */
public class DeviceAdminRequest {

    public String token;
    public String deviceid;
    public String uuid;

    public DeviceAdminRequest(String token, String deviceid, String uuid) {
        this.token = token;
        this.deviceid = deviceid;
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "DeviceAdminRequest{" +
                "token='" + token + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
