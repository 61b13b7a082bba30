/*
 * Rx error callback that passes each Throwable to CatEyeCallActivity.onCallError5900. It adds the
 * activity and a device id fixed at creation, so the handler knows which device the failure
 * belongs to.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import rx.functions.Action1;

final class CallError5900Action implements Action1 {

    private final CatEyeCallActivity activity;
    private final String deviceId;

    private CallError5900Action(
            CatEyeCallActivity activity,
            String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    public static Action1 create(CatEyeCallActivity activity, String deviceId) {
        return new CallError5900Action(activity, deviceId);
    }

    @Override
    public void call(Object o) {
        // The device id goes in before the error, and a non-Throwable item fails the cast.
        CatEyeCallActivity.onCallError5900(activity, deviceId, (Throwable) o);
    }
}
