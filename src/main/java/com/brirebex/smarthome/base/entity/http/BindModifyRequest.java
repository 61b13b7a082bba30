/*
 * Request body that renames a bound device; the constructor pairs the device id with its new name
 * and checks neither.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 修改设备绑定信息
 */
public class BindModifyRequest {

    public String deviceid;
    public String name;

    public BindModifyRequest(String deviceid, String name) {
        this.deviceid = deviceid;
        this.name = name;
    }

    @Override
    public String toString() {
        return "BindModifyRequest{" +
                "deviceid='" + deviceid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
