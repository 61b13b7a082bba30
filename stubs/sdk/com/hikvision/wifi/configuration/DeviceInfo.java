// Stand-in for the Hikvision Wi-Fi configuration library's DeviceInfo: one camera's report, its
// serial number and how far it got (on the Wi-Fi, registered on the platform, reporting).
package com.hikvision.wifi.configuration;

public class DeviceInfo {

    public enum State {
        WIFI, PLAT, REPORT
    }

    private final String serialNo;
    private final State state;

    public DeviceInfo(String serialNo, State state) {
        this.serialNo = serialNo;
        this.state = state;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return "DeviceInfo{serialNo='" + serialNo + "', state=" + state + '}';
    }
}
