/*
 * getConfigType finds the phone's current SSID and looks it up among the last scan results. It
 * maps the capability string of the first match to one of the AUTH_MODE constants. A missing
 * service, connection info, scan list or match leaves the open mode.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;

import java.util.List;

/**
 * The security of the Wi-Fi the phone is on, as the auth mode byte that smart Wi-Fi setup sends
 * to a camera.
 */
public class ConfigTypeProvider {

    public static final byte AUTH_MODE_OPEN = 0;
    public static final byte AUTH_MODE_WPA = 3;
    public static final byte AUTH_MODE_WPA_PSK = 4;
    public static final byte AUTH_MODE_WPA2 = 6;
    public static final byte AUTH_MODE_WPA2_PSK = 7;
    public static final byte AUTH_MODE_WPA1_WPA2 = 8;
    public static final byte AUTH_MODE_WPA1_PSK_WPA2_PSK = 9;

    /**
     * Read from the scan result of the connected network; a network not in the scan counts as
     * open.
     */
    public static byte getConfigType() {
        byte authMode = AUTH_MODE_OPEN;
        WifiManager wifiManager = (WifiManager) BaseContext.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return authMode;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        List<ScanResult> results = wifiManager.getScanResults();
        if (info == null || results == null) {
            return authMode;
        }
        String ssid = info.getSSID();
        // getSSID wraps a name in quotes while ScanResult.SSID has none, so "\"Home\"" becomes
        // Home before the comparison. The length check keeps a lone quote character from being
        // cut.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        for (ScanResult result : results) {
            if (TextUtils.equals(result.SSID, ssid)) {
                // A null capabilities string is treated as empty; it then fails every test and
                // leaves the open mode.
                String capabilities = result.capabilities == null ? "" : result.capabilities;
                boolean wpaPsk = capabilities.contains("WPA-PSK");
                boolean wpa2Psk = capabilities.contains("WPA2-PSK");
                boolean wpa = capabilities.contains("WPA-EAP");
                boolean wpa2 = capabilities.contains("WPA2-EAP");
                // PSK is checked before EAP, and both generations together win over either one.
                // "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" gives 9, "[WPA2-PSK-CCMP][ESS]" gives 7,
                // and "[ESS]" stays 0.
                if (wpaPsk && wpa2Psk) {
                    authMode = AUTH_MODE_WPA1_PSK_WPA2_PSK;
                } else if (wpa2Psk) {
                    authMode = AUTH_MODE_WPA2_PSK;
                } else if (wpaPsk) {
                    authMode = AUTH_MODE_WPA_PSK;
                } else if (wpa && wpa2) {
                    authMode = AUTH_MODE_WPA1_WPA2;
                } else if (wpa2) {
                    authMode = AUTH_MODE_WPA2;
                } else if (wpa) {
                    authMode = AUTH_MODE_WPA;
                }
                // Only the first scan entry with this SSID counts, even when several access points
                // share the name.
                break;
            }
        }
        return authMode;
    }
}
