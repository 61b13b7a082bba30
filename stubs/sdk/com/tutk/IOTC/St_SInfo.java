// Stand-in for the TUTK IOTC library's St_SInfo: what a session check reports of the session.
package com.tutk.IOTC;

public class St_SInfo {
    /** The device's UID; filled by IOTCAPIs.IOTC_Session_Check. */
    public String UID;
    /** The device's address. */
    public String RemoteIP;
}
