/*
 * Device bind result with no fields of its own, so only BaseResponse's code and msg carry the
 * outcome.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 设备绑定返回
 */
public class PadDeviceBindResponse extends BaseResponse {

    @Override
    public String toString() {
        return "PadDeviceBindResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
