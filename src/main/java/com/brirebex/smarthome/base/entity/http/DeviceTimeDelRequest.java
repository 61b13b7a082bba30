/*
 * Request that deletes timers from one device. The constructor takes a single timer id and wraps
 * it in a one-element list via ListBuilder, while ids stays public for callers that need several.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.util.ListBuilder;

import java.util.List;

/**
 * 删除定时
 */

public class DeviceTimeDelRequest {

    public DeviceTimeDelRequest(long feed_id, int id) {
        this.feed_id = feed_id;
        // getItems returns the built list, here holding just the given id.
        this.ids = new ListBuilder<Integer>().add(id).getItems();
    }


    //long	设备feedid	Y
// 要删除定时id的集合	Y
    public long feed_id;
    public List<Integer> ids;


    @Override
    public String toString() {
        return "DeviceTimeDelRequest{" +
                "feed_id=" + feed_id +
                ", ids=" + ids +
                '}';
    }

}
