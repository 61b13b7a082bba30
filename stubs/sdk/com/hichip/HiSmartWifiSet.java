// Stand-in for the HiChip SDK's HiSmartWifiSet: sends a network's credentials over UDP (see
// sdkstub.pairing.UdpPairing, device port 12476) until stopped; the camera is then found on the
// LAN by its own SDK, so replies are not read here.
package com.hichip;

import java.util.LinkedHashMap;
import java.util.Map;

import sdkstub.pairing.UdpPairing;

public class HiSmartWifiSet {

    private static final int DEVICE_PORT = 12476;
    private static final long MAX_MILLIS = 300_000;
    private static UdpPairing pairing;

    /** type: the encoding the camera listens for, passed on in the datagram. */
    public static synchronized void HiStartSmartConnection(String ssid, String password, byte type) {
        HiStopSmartConnection();
        final Map<String, String> fields = new LinkedHashMap<>();
        fields.put("SSID", ssid);
        fields.put("PWD", password);
        fields.put("TYPE", String.valueOf(type));
        pairing = new UdpPairing(DEVICE_PORT, fields);
        pairing.start((device, reply) -> {
        }, MAX_MILLIS, () -> {
        });
    }

    public static synchronized void HiStopSmartConnection() {
        if (pairing != null) {
            pairing.stop();
            pairing = null;
        }
    }
}
