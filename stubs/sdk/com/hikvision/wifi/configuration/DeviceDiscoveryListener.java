// Stand-in for the Hikvision Wi-Fi configuration library's DeviceDiscoveryListener: reports of
// cameras joining the network during a configuration.
package com.hikvision.wifi.configuration;

public interface DeviceDiscoveryListener {

    void onDeviceFound(DeviceInfo deviceInfo);

    void onDeviceLost(DeviceInfo deviceInfo);

    void onError(String message, int errorCode);
}
