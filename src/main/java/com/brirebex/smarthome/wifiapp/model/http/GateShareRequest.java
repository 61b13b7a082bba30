/*
 * Request body that links one user, given as an int id, with a list of device id strings.
 */
package com.brirebex.smarthome.wifiapp.model.http;

import java.util.List;

public class GateShareRequest {

    public int share_userid;
    public List<String> deviceid_list;

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * up in this request.
     */
    public GateShareRequest(int share_userid, List<String> deviceid_list) {
        this.share_userid = share_userid;
        this.deviceid_list = deviceid_list;
    }

    public GateShareRequest() {
    }

    @Override
    public String toString() {
        return "GateShareRequest{" +
                "share_userid=" + share_userid +
                ", deviceid_list=" + deviceid_list +
                '}';
    }
}
