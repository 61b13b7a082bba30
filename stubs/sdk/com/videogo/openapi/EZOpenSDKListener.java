// Stand-in for the EZVIZ SDK's EZOpenSDKListener: how a camera's Wi-Fi configuration progresses.
package com.videogo.openapi;

public class EZOpenSDKListener {

    public interface EZStartConfigWifiCallback {
        void onStartConfigWifiCallback(EZConstants.EZWifiConfigStatus status);
    }
}
