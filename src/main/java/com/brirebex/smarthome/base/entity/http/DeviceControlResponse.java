/*
 * Reply to a control request, adding a serial and the feed id to the inherited code and msg;
 * feedid is an int here, while requests send feed_id as a long.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 设备控制返回
 */
public class DeviceControlResponse extends BaseResponse {

    public String serial;       //控制流水号, 与控制返回消息中的 serial 对应
    public int feedid;

    @Override
    public String toString() {
        return "DeviceControlResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", serial='" + serial + '\'' +
                ", feedid=" + feedid +
                '}';
    }
}
