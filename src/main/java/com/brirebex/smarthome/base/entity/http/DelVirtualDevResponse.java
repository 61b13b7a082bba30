/*
 * Reply to deleting a virtual device, carrying the removed id; the three-argument constructor
 * builds one from a code, a message and an id.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 删除虚拟设备请求接口响应
 */
public class DelVirtualDevResponse extends BaseResponse {

    /** 删除虚拟设备后，返回接口会将设备id返回*/
    public String virtualId;

    public DelVirtualDevResponse(String code, String msg, String virtualdevId) {
        super(code, msg);
        this.virtualId = virtualdevId;
    }

    public DelVirtualDevResponse() {
    }
}
