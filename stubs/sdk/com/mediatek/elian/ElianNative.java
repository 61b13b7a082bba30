// Stand-in for MediaTek's Elian smart connection library (ElianNative): sends a network's
// credentials over UDP (see sdkstub.pairing.UdpPairing, device port 9987) until stopped; a camera
// that joined announces itself on its own port (Yoosee: UDP 9988), so replies are not read here.
package com.mediatek.elian;

import java.util.LinkedHashMap;
import java.util.Map;

import sdkstub.pairing.UdpPairing;

public class ElianNative {

    private static final int DEVICE_PORT = 9987;
    private static final long MAX_MILLIS = 300_000;

    private static String key;
    private static int senderVersion;
    private static int protocolVersion;
    private static UdpPairing pairing;

    /** key: the encryption key (null for the library's own); the versions go out with the credentials. */
    public static synchronized int InitSmartConnection(String key, int senderVersion, int protocolVersion) {
        ElianNative.key = key;
        ElianNative.senderVersion = senderVersion;
        ElianNative.protocolVersion = protocolVersion;
        return 0;
    }

    /** custom: extra data for the device; authMode: the network's security type. */
    public static synchronized int StartSmartConnection(String ssid, String password, String custom, byte authMode) {
        StopSmartConnection();
        final Map<String, String> fields = new LinkedHashMap<>();
        fields.put("SSID", ssid);
        fields.put("PWD", password);
        fields.put("CUSTOM", custom);
        fields.put("AUTH", String.valueOf(authMode));
        fields.put("KEY", key);
        fields.put("VERSION", senderVersion + "." + protocolVersion);
        pairing = new UdpPairing(DEVICE_PORT, fields);
        pairing.start((device, reply) -> {
        }, MAX_MILLIS, () -> {
        });
        return 0;
    }

    public static synchronized int StopSmartConnection() {
        if (pairing != null) {
            pairing.stop();
            pairing = null;
        }
        return 0;
    }
}
