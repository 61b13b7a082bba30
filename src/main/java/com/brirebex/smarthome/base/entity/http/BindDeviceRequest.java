/*
 * Request body that binds the device with this uuid to the account named by loginname; nothing is
 * validated, so null values pass straight through.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 设备绑定
 */
public class BindDeviceRequest {

    public String uuid;
    public String loginname;
    public String model;
    public String secretpw;
    public String ext1;

    /**
     * Arguments follow field order, and all five are Strings, so two swapped arguments still
     * compile.
     */
    public BindDeviceRequest(String uuid, String loginname, String model, String secretpw, String ext1) {
        this.uuid = uuid;
        this.loginname = loginname;
        this.model = model;
        this.secretpw = secretpw;
        this.ext1 = ext1;
    }

    @Override
    public String toString() {
        return "BindDeviceRequest{" +
                "uuid='" + uuid + '\'' +
                ", loginname='" + loginname + '\'' +
                ", model='" + model + '\'' +
                ", secretpw='" + secretpw + '\'' +
                ", ext1='" + ext1 + '\'' +
                '}';
    }
}
