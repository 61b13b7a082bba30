/*
 * Request body that carries only a feed id, as a string, set once through the constructor.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 *
 * 获取设备feed信息
 *
 */
public class DeviceGetRequest {

    public String feedid;

    @Override
    public String toString() {
        return "DeviceGetRequest{" +
                "feedid='" + feedid + '\'' +
                '}';
    }

    public DeviceGetRequest(String feedid) {
        this.feedid = feedid;
    }

}
