/*
 * Predicate for CollectionUtils.findFirst that matches a virtual device by id. TextUtils.equals
 * treats two nulls as equal, so a null id matches a device whose id is null.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;

import rx.functions.Func1;

final class MatchDeviceIdFunc implements Func1<VirtualDeviceInfo, Boolean> {
    private final String virtualDeviceId;

    private MatchDeviceIdFunc(String virtualDeviceId) {
        this.virtualDeviceId = virtualDeviceId;
    }

    public static Func1<VirtualDeviceInfo, Boolean> create(String virtualDeviceId) {
        return new MatchDeviceIdFunc(virtualDeviceId);
    }

    public Boolean call(VirtualDeviceInfo virtualDeviceInfo) {
        return TextUtils.equals(virtualDeviceInfo.id, this.virtualDeviceId);
    }
}
