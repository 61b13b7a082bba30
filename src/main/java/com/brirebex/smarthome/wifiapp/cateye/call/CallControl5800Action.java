/*
 * Rx callback that passes each DeviceControlResponse to CatEyeCallActivity.onCallControl5800. It
 * adds the activity, a further Action1 and a device id, all fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class CallControl5800Action implements Action1 {

    private final CatEyeCallActivity activity;
    private final Action1 callback;
    private final String deviceId;

    private CallControl5800Action(
            CatEyeCallActivity activity,
            Action1 callback,
            String deviceId) {
        this.activity = activity;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    public static Action1 create(CatEyeCallActivity activity, Action1 callback, String deviceId) {
        return new CallControl5800Action(activity, callback, deviceId);
    }

    @Override
    public void call(Object o) {
        // The stored fields come first and the response comes last, matching the handler's
        // parameter order; an item that is not a DeviceControlResponse fails the cast.
        CatEyeCallActivity.onCallControl5800(activity, callback, deviceId, (DeviceControlResponse) o);
    }
}
