/*
 * Request body that pairs a share user id with one device id, both strings; toString quotes both
 * values.
 */
package com.brirebex.smarthome.wifiapp.model.http;

public class GateDisshareRequest {

    public String shareuserid;
    public String deviceid;

    public GateDisshareRequest(String shareuserid, String deviceid) {
        this.shareuserid = shareuserid;
        this.deviceid = deviceid;
    }

    /**
     * Leaves both ids null.
     */
    public GateDisshareRequest() {
    }

    @Override
    public String toString() {
        return "GateDisshareRequest{" +
                "shareuserid='" + shareuserid + '\'' +
                ", deviceid='" + deviceid + '\'' +
                '}';
    }
}
