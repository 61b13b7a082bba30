/*
 * Adapts IrcDevControlActivity.isThisDevice to an RxJava Func1 that holds one activity and applies
 * the check to each VirtualDeviceInfo passed to call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;

import rx.functions.Func1;

final class ControlDeviceMapper implements Func1 {

    /**
     * The activity passed as the first argument to every isThisDevice call; it is held strongly
     * for as long as this function object lives.
     */
    private final IrcDevControlActivity activity;

    private ControlDeviceMapper(IrcDevControlActivity activity) {
        this.activity = activity;
    }

    public static Func1 of(IrcDevControlActivity activity) {
        return new ControlDeviceMapper(activity);
    }

    @Override
    public Object call(Object o) {
        // Any item that is not a VirtualDeviceInfo throws ClassCastException; the result is
        // whatever isThisDevice returns.
        return IrcDevControlActivity.isThisDevice(activity, (VirtualDeviceInfo) o);
    }
}
