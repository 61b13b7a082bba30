/*
 * Reply to an unbind request; disbindSuccess simply returns the inherited isSuccess, so the two
 * always agree.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 设备解绑定返回
 */
public class DeviceDisbindResponse extends BaseResponse {

    /**
     * 解绑成功
     */
    public boolean disbindSuccess() {
        return isSuccess();
    }

    @Override
    public String toString() {
        return "DeviceDisbindResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
