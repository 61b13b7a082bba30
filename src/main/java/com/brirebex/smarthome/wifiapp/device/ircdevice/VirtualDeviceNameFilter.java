/*
 * Adapts IrcDevControlActivity.hasName to an RxJava Func1 that holds one name sequence and applies
 * the check to each VirtualDeviceInfo passed to call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;

import rx.functions.Func1;

final class VirtualDeviceNameFilter implements Func1 {

    private final CharSequence nameSequence;

    private VirtualDeviceNameFilter(CharSequence nameSequence) {
        this.nameSequence = nameSequence;
    }

    public static Func1 of(CharSequence nameSequence) {
        return new VirtualDeviceNameFilter(nameSequence);
    }

    @Override
    public Object call(Object o) {
        // Any item that is not a VirtualDeviceInfo throws ClassCastException; the result is
        // whatever hasName returns.
        return IrcDevControlActivity.hasName(nameSequence, (VirtualDeviceInfo) o);
    }
}
