/*
 * Reply to a bind request; it adds no fields, so callers have only the inherited code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 设备绑定返回
 */
public class DeviceBindResponse extends BaseResponse {

    @Override
    public String toString() {
        return "DeviceBindResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
