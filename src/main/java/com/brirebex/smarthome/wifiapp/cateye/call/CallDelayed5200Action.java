/*
 * Rx action with no arguments that calls CatEyeCallActivity.onCallDelayed5200 with the activity,
 * device id and delay value captured in create.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import rx.functions.Action0;

final class CallDelayed5200Action implements Action0 {

    private final CatEyeCallActivity activity;
    private final String deviceId;
    private final long delay;

    private CallDelayed5200Action(
            CatEyeCallActivity activity,
            String deviceId,
            long delay) {
        this.activity = activity;
        this.deviceId = deviceId;
        // The delay is only stored and passed on; nothing here checks its range or waits on it.
        this.delay = delay;
    }

    public static Action0 create(CatEyeCallActivity activity, String deviceId, long delay) {
        return new CallDelayed5200Action(activity, deviceId, delay);
    }

    @Override
    public void call() {
        CatEyeCallActivity.onCallDelayed5200(activity, deviceId, delay);
    }
}
