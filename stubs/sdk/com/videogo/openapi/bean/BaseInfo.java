// Stand-in for the EZVIZ SDK's BaseInfo: the parameters every open-API form request carries
// (who is asking: app key, app, client and system).
package com.videogo.openapi.bean;

import android.os.Build;

import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.annotation.HttpParam;

public class BaseInfo {

    @HttpParam(name = "appKey")
    private String appKey;
    @HttpParam(name = "clientType")
    private String clientType = "13";
    @HttpParam(name = "osVersion")
    private String osVersion;
    @HttpParam(name = "sdkVersion")
    private String sdkVersion;
    @HttpParam(name = "bundleId")
    private String bundleId;

    public BaseInfo() {
        final EZOpenSDK sdk = EZOpenSDK.getInstance();
        osVersion = Build.VERSION.RELEASE;
        sdkVersion = EZOpenSDK.getVersion();
        if (sdk != null) {
            appKey = sdk.getAppKey();
            bundleId = sdk.getPackageName();
        }
    }
}
