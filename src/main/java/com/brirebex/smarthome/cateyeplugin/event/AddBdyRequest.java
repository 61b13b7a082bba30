/*
 * Event carrying a device's request to be added, with the message fields stored under different
 * names.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * A cat eye asks to join the account. deviceId is the request id that ackAddResponse answers,
 * uuid the device name, bindId its bid. ownerLoginName is the account it is already bound to: null
 * when the message had no "extra", "" when "extra" named nobody.
 */
public class AddBdyRequest extends BaseBrivaroEvent {
    public String uuid;
    public String deviceId;
    public String ownerLoginName;
    public String bindId;

    /**
     * Parameters map to fields by position: bdyname to uuid, reqid to deviceId, oldbid to
     * ownerLoginName and bid to bindId.
     */
    public AddBdyRequest(String userName, String bdyname, String reqid, String oldbid, String bid) {
        super(userName);
        this.uuid = bdyname;
        this.deviceId = reqid;
        this.ownerLoginName = oldbid;
        this.bindId = bid;
    }

    @Override
    public String toString() {
        // Prints each field under its parameter name, so "reqid" in a log is deviceId.
        return "AddBdyRequest{" +
                "userName='" + userName + '\'' +
                ", bdyname='" + uuid + '\'' +
                ", reqid='" + deviceId + '\'' +
                ", oldbid='" + ownerLoginName + '\'' +
                ", bid='" + bindId + '\'' +
                '}';
    }
}
