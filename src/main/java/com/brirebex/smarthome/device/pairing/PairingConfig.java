/*
 * Resolves where pairing broadcasts go. The system property is read on every call, so a change
 * takes effect at once.
 */
package com.brirebex.smarthome.device.pairing;

import android.text.TextUtils;

import java.net.InetSocketAddress;

/**
 * 配网广播地址：默认为局域网广播 255.255.255.255；设置 pairing.broadcast（"host" 或 "host:port"）时，
 * 广播改发到该地址（例如本机上模拟的设备）
 */
public class PairingConfig {

    public static final String BROADCAST_PROPERTY = "pairing.broadcast";

    /**
     * The address a broadcast to the given port goes to; the setting's port, when it names one,
     * replaces the given port.
     */
    public static InetSocketAddress broadcastAddress(int port) {
        String setting = System.getProperty(BROADCAST_PROPERTY);
        if (TextUtils.isEmpty(setting)) {
            return new InetSocketAddress("255.255.255.255", port);
        }
        int colon = setting.lastIndexOf(':');
        if (colon < 0) {
            return new InetSocketAddress(setting, port);
        }
        // Splits at the last colon, so "name:9000" gives host name and port 9000. A port that is
        // not a number throws NumberFormatException.
        return new InetSocketAddress(setting.substring(0, colon), Integer.parseInt(setting.substring(colon + 1)));
    }
}
