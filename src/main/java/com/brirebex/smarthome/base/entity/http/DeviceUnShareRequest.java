/*
 * Request body that removes the sharing of one device from several users at once, listed by phone
 * number. Unlike most requests here, its fields are private behind getters and setters.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 删除设备共享: device/share/delete
 */
public class DeviceUnShareRequest {

    private String deviceid;
    private List<String> phonelist;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public List<String> getPhonelist() {
        return phonelist;
    }

    /**
     * The caller's list is stored by reference, so later changes to it alter the request.
     */
    public void setPhonelist(List<String> phonelist) {
        this.phonelist = phonelist;
    }

    @Override
    public String toString() {
        return "DeviceUnShareRequest{" +
                "deviceid='" + deviceid + '\'' +
                ", phonelist=" + phonelist +
                '}';
    }
}
