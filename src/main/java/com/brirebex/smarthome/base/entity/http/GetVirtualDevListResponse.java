/*
 * Response for the virtual device list: BaseResponse supplies code and msg, resultlist holds the
 * VirtualDeviceInfo entries, and toString prints all three.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;

import java.util.List;

/**
 * 虚拟设备列表
 */
public class GetVirtualDevListResponse extends BaseResponse {

    public List<VirtualDeviceInfo> resultlist;

    @Override
    public String toString() {
        return "GetVirtualDevListResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }
}
