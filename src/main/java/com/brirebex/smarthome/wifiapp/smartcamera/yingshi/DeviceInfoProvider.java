/*
 * Exposes the owner's device info as an Rx Func0 for the player touch listener; each call reads
 * the owner's field anew, so later changes are seen.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.openapi.bean.EZDeviceInfo;

import rx.functions.Func0;

final class DeviceInfoProvider implements Func0<EZDeviceInfo>{

    private final YsCameraConnAction owner;

    private DeviceInfoProvider(YsCameraConnAction owner) {
        this.owner = owner;
    }

    public static Func0<EZDeviceInfo> create(YsCameraConnAction owner) {
        return new DeviceInfoProvider(owner);
    }

    @Override
    public EZDeviceInfo call() {
        return owner.getEZDeviceInfo();
    }
}
