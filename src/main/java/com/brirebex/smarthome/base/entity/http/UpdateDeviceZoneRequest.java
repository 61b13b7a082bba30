/*
 * Request body that adds the listed device IDs to a zone; deviceids and ext are public and are set
 * by the two-argument constructor or assigned after the empty one.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 *
 * 添加设备至区域接口
 */
public class UpdateDeviceZoneRequest {

    public List<String> deviceids;//设备的id不是被测人id
    public String ext;

    public UpdateDeviceZoneRequest(List<String> deviceids, String ext){
        this.deviceids = deviceids;
        this.ext = ext;
    }

    public UpdateDeviceZoneRequest(){

    }

    @Override
    public String toString() {
        return "UpdateDeviceZoneRequest{" +
                "deviceids=" + deviceids +
                ", ext='" + ext + '\'' +
                '}';
    }
}
