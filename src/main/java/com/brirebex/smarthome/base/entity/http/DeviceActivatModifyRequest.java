/*
 * Request body that changes a device's direct-access user and password. The no-argument
 * constructor leaves every field null for callers that fill them one by one. The four-argument one
 * sets token, deviceid, directuser and directpwd in that order.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 修改设备激活信息(访问账号和密码): /device/activat/modify
 */
public class DeviceActivatModifyRequest {

    public String token;
    public String deviceid;
    public String directuser;
    public String directpwd;

    public DeviceActivatModifyRequest() {
    }

    public DeviceActivatModifyRequest(String token, String deviceid, String directuser, String directpwd) {
        this.token = token;
        this.deviceid = deviceid;
        this.directuser = directuser;
        this.directpwd = directpwd;
    }

    @Override
    public String toString() {
        return "DeviceActivatModifyRequest{" +
                "token='" + token + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", directuser='" + directuser + '\'' +
                ", directpwd='" + directpwd + '\'' +
                '}';
    }
}
