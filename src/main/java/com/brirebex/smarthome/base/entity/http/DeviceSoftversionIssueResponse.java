/*
 * Reply to pushing a software update to a device, carrying only the inherited code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 下发设备软件更新
 */
public class DeviceSoftversionIssueResponse extends BaseResponse {

    @Override
    public String toString() {
        return "DeviceSoftversionIssueResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
