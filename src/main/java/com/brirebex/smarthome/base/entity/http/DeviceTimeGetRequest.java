/*
 * Request body that fetches a device's scheduled tasks, naming the device only by its numeric feed
 * id.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取定时任务列表
 */
public class DeviceTimeGetRequest {

    public long feed_id;

    public DeviceTimeGetRequest(long feed_id) {
        this.feed_id = feed_id;
    }

    @Override
    public String toString() {
        return "DeviceTimeGetRequest{" +
                "feed_id=" + feed_id +
                '}';
    }
}
