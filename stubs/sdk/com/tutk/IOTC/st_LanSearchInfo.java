// Stand-in for the TUTK IOTC library's st_LanSearchInfo: a camera found on the LAN (UID and IP
// as ASCII bytes).
package com.tutk.IOTC;

import java.nio.charset.Charset;

public class st_LanSearchInfo {
    public byte[] UID;
    public byte[] IP;
    public int port;

    st_LanSearchInfo(String uid, String ip, int port) {
        this.UID = uid.getBytes(Charset.forName("US-ASCII"));
        this.IP = ip.getBytes(Charset.forName("US-ASCII"));
        this.port = port;
    }
}
