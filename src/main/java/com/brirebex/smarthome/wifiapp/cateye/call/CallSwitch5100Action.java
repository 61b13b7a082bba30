/*
 * Rx callback that treats each emitted item as a String and forwards it to
 * CatEyeCallActivity.onCallSwitch5100, after the activity, device id and delay captured in create.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import rx.functions.Action1;

final class CallSwitch5100Action implements Action1 {

    private final CatEyeCallActivity activity;
    private final String deviceId;
    private final long delay;

    private CallSwitch5100Action(
            CatEyeCallActivity activity,
            String deviceId,
            long delay) {
        this.activity = activity;
        this.deviceId = deviceId;
        // The delay is held exactly as given, with no range check made here.
        this.delay = delay;
    }

    public static Action1 create(CatEyeCallActivity activity, String deviceId, long delay) {
        return new CallSwitch5100Action(activity, deviceId, delay);
    }

    @Override
    public void call(Object o) {
        CatEyeCallActivity.onCallSwitch5100(activity, deviceId, delay, (String) o);
    }
}
