/*
 * Request body that adds the listed device IDs to the zone named by area; both fields are public
 * and are set either by the two-argument constructor or directly after the empty one.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 添加设备至好多区域接口
 */
public class UpdateDeviceZoneNewRequest {

    public List<String> deviceids;//设备的id不是被测人id
    public String area;//需要加入的区域名，若不存在，则创建一个名为此的区域

    public UpdateDeviceZoneNewRequest(List<String> deviceids, String area){
        this.deviceids = deviceids;
        this.area = area;
    }

    public UpdateDeviceZoneNewRequest(){

    }

    @Override
    public String toString() {
        return "UpdateDeviceZoneRequest{" +
                "deviceids=" + deviceids +
                ", area='" + area + '\'' +
                '}';
    }
}
