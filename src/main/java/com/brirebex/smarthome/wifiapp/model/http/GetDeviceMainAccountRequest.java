/*
 * Request body holding a single device id; the empty constructor leaves that id null.
 */
package com.brirebex.smarthome.wifiapp.model.http;

public class GetDeviceMainAccountRequest {

    public String deviceid;

    public GetDeviceMainAccountRequest(String deviceid) {
        this.deviceid = deviceid;
    }

    public GetDeviceMainAccountRequest() {
    }

    @Override
    public String toString() {
        return "GetDeviceMainAccountRequest{" +
                "deviceid='" + deviceid + '\'' +
                '}';
    }
}
