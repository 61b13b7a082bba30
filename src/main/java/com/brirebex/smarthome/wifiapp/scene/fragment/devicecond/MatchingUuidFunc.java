/*
 * Carries a UUIDA array into AddDevicePickerFragment.matchesUuida so it can act as the filter
 * predicate in loadDevices. The array is stored by reference, so later changes to it affect the
 * predicate.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Func1;

final class MatchingUuidFunc implements Func1 {
    private final UUIDA[] uuidas;

    private MatchingUuidFunc(UUIDA[] uuidas) {
        this.uuidas = uuidas;
    }

    public static Func1 create(UUIDA[] uuidas) {
        return new MatchingUuidFunc(uuidas);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return AddDevicePickerFragment.matchesUuida(this.uuidas, (DeviceUUIDInfo) obj);
    }
}
