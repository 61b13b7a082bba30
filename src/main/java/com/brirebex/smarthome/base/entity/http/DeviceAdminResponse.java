/*
 * Reply about a device's admin binding. isbind is a string flag where "1" means bound and "0"
 * unbound; any other value, null included, makes both isBind and unBind false.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceAdminResponse extends BaseResponse {

    public String deviceid;
    public String adminphone;
    public String isbind;


    public boolean isBind() {
        return "1".equals(isbind);
    }
    public boolean unBind() {
        return "0".equals(isbind);
    }

    @Override
    public String toString() {
        return "DeviceAdminResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", adminphone='" + adminphone + '\'' +
                ", isbind='" + isbind + '\'' +
                '}';
    }

}
