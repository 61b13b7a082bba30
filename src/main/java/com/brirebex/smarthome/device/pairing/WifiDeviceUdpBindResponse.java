/*
 * Holds the outcome of one pairing run: the raw and parsed device reply, the activation response,
 * the device's UDP acknowledgement text and the bind response. All fields are public, and the
 * five-argument constructor fills them all.
 */
package com.brirebex.smarthome.device.pairing;

import com.brirebex.smarthome.base.entity.http.DeviceActivatCommonResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;

/**
 * UDP绑定回复的数据结构
 */
public class WifiDeviceUdpBindResponse {

    public String factoryInfoStr;
    public FactoryInfo factoryInfo;
    public DeviceActivatCommonResponse daResponse;
    /**
     * Null when the device already reported a feed id and the feed-id exchange was skipped.
     */
    public String bindSuccessInfo;
    public DeviceBindResponse dbResponse;

    public WifiDeviceUdpBindResponse(){}

    /**
     * Leaves every field except factoryInfo null.
     */
    public WifiDeviceUdpBindResponse(FactoryInfo factoryInfo){
        this.factoryInfo = factoryInfo;
    }

    public WifiDeviceUdpBindResponse(String factoryInfoStr, FactoryInfo factoryInfo, DeviceActivatCommonResponse daResponse, String bindSuccessInfo, DeviceBindResponse dbResponse) {
        this.factoryInfoStr = factoryInfoStr;
        this.factoryInfo = factoryInfo;
        this.daResponse = daResponse;
        this.bindSuccessInfo = bindSuccessInfo;
        this.dbResponse = dbResponse;
    }

    @Override
    public String toString() {
        return "WifiDeviceUdpBindResponse{" +
                "factoryInfoStr='" + factoryInfoStr + '\'' +
                ", factoryInfo=" + factoryInfo +
                ", daResponse=" + daResponse +
                ", bindSuccessInfo='" + bindSuccessInfo + '\'' +
                ", dbResponse=" + dbResponse +
                '}';
    }
}
