/*
 * Holds one LAN search result: UID and IP as raw byte arrays plus a port number, with getters,
 * setters and JSON output through GsonUtils.
 */
package com.brirebex.smarthome.wifiapp.model.camera;

import com.brirebex.smarthome.base.util.GsonUtils;

public class LanSearchResult {

    /**
     * Both arrays stay null and port stays 0 until set, and the setters store the caller's array
     * reference as is.
     */
    public byte[] UID = null;
    public byte[] IP = null;
    public int port = 0;

    public void setUID(byte[] UID) {
        this.UID = UID;
    }

    public byte[] getUID() {
        return UID;
    }

    public void setIP(byte[] IP) {
        this.IP = IP;
    }

    public byte[] getIP() {
        return IP;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public String toJsonString() {
        return GsonUtils.toJson2(this);
    }

}
