/*
 * Turns DeviceSelectorFragment.isExcluded into a Func1 predicate, binding one fragment per
 * instance so the static check receives that fragment. Unlike the stateless singleton funcs,
 * create builds a new instance on each call.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class ExcludeFilterFunc implements Func1 {
    private final DeviceSelectorFragment fragment;

    private ExcludeFilterFunc(DeviceSelectorFragment deviceSelectorFragment) {
        this.fragment = deviceSelectorFragment;
    }

    public static Func1 create(DeviceSelectorFragment deviceSelectorFragment) {
        return new ExcludeFilterFunc(deviceSelectorFragment);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return DeviceSelectorFragment.isExcluded(this.fragment, (DeviceUUIDInfo) obj);
    }
}
