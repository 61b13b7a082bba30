// Stand-in for the EZVIZ SDK's EZProbeDeviceInfo: what the cloud knows of a device about to be added.
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {

    private final String subSerial;
    private final int status;

    public EZProbeDeviceInfo(String subSerial, int status) {
        this.subSerial = subSerial;
        this.status = status;
    }

    public String getSubSerial() {
        return subSerial;
    }

    /** 1 online. */
    public int getStatus() {
        return status;
    }
}
