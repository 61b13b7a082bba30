/*
 * Wraps AddShareSelectDeviceActivity.selectDeviceView as an RxJava Action1<Void>, forwarding the
 * stored activity and each emitted value to it. create is the only way to build one.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action1;

final class SelectDeviceAction implements Action1<Void> {
    private final AddShareSelectDeviceActivity activity;

    private SelectDeviceAction(AddShareSelectDeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(AddShareSelectDeviceActivity activity) {
        return new SelectDeviceAction(activity);
    }

    @Override
    public void call(Void aVoid) {
        AddShareSelectDeviceActivity.selectDeviceView(activity, aVoid);
    }
}
