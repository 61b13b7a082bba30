/*
 * Base for device-activation replies. Subclasses expose the feed id, device id and access key from
 * their own payload shape, and supply getResultStr so that toString here can print that payload.
 */
package com.brirebex.smarthome.base.entity.http;

public abstract class DeviceActivatCommonResponse extends BaseResponse {

    public abstract int getFeed_id();
    public abstract String getId();
    public abstract String getAccessKey();

    protected abstract String getResultStr();

    @Override
    public boolean isSuccess() {
        return "0000".equals(code);
    }

    @Override
    public String toString() {
        return "DeviceActivatResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + getResultStr() +
                '}';
    }
}
