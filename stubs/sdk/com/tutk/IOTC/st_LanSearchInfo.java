// Stand-in for the TUTK IOTC library's st_LanSearchInfo: a camera found on the LAN.
package com.tutk.IOTC;

public class st_LanSearchInfo {
    public String UID;
    public String IP;
    public int port;

    public st_LanSearchInfo(String uid, String ip, int port) {
        this.UID = uid;
        this.IP = ip;
        this.port = port;
    }
}
