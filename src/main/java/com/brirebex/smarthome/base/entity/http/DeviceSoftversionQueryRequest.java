/*
 * Request body that asks for a device's newest software version, naming the device by its numeric
 * feed id.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取设备最新软件版本
 */
public class DeviceSoftversionQueryRequest {

    public long feed_id;

    public DeviceSoftversionQueryRequest(long feed_id) {
        this.feed_id = feed_id;
    }

    @Override
    public String toString() {
        return "DeviceSoftversionQueryRequest{" +
                "feed_id=" + feed_id +
                '}';
    }
}
