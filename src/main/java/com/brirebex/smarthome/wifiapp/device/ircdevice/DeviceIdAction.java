/*
 * Forwards each emitted Long device id, together with the list activity captured at creation, to
 * IrcDevListActivity.handleDeviceId.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class DeviceIdAction implements Action1 {
    private final IrcDevListActivity activity;

    private DeviceIdAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(IrcDevListActivity activity) {
        return new DeviceIdAction(activity);
    }

    @Override
    public void call(Object o) {
        // A null item passes the cast and reaches handleDeviceId as null.
        IrcDevListActivity.handleDeviceId(activity, (Long) o);
    }
}
