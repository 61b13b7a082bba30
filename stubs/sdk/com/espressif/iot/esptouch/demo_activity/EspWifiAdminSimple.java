// Stand-in for Espressif's demo EspWifiAdminSimple: the Wi-Fi the phone is connected to, from
// the platform WifiManager.
package com.espressif.iot.esptouch.demo_activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class EspWifiAdminSimple {

    private final Context context;

    public EspWifiAdminSimple(Context context) {
        this.context = context;
    }

    /** Null when not connected to a Wi-Fi network. */
    public String getWifiConnectedBssid() {
        final WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return null;
        }
        // Unlike Espressif's demo, this does not check that Wi-Fi is connected before reading the
        // BSSID.
        final WifiInfo info = manager.getConnectionInfo();
        return info != null ? info.getBSSID() : null;
    }
}
