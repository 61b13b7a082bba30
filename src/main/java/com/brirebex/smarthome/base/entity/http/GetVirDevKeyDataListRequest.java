/*
 * Request body that lists the keys of one virtual device, named by vrdeviceid and sent with the
 * session token.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取虚拟设备的按键数据列表: /vc/list
 */
public class GetVirDevKeyDataListRequest {

    public String token;
    public String vrdeviceid;   //虚拟设备id

    @Override
    public String toString() {
        return "GetVirDevKeyDataListRequest{" +
                "token='" + token + '\'' +
                ", vrdeviceid='" + vrdeviceid + '\'' +
                '}';
    }
}
