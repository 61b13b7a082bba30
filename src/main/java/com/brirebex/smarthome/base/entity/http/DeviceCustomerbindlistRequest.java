/*
 * Request body that lists the devices bound to one customer, named only by customerid, which the
 * constructor sets.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取设备绑定信息
 */
public class DeviceCustomerbindlistRequest {

    public String customerid;

    public DeviceCustomerbindlistRequest(String customerid) {
        this.customerid = customerid;
    }

    @Override
    public String toString() {
        return "DeviceCustomerbindlistRequest{" +
                "customerid='" + customerid + '\'' +
                '}';
    }
}
