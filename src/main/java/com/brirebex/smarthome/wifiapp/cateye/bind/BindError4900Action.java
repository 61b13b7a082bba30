/*
 * Rx error callback that passes each Throwable to DeviceBindCatEyeActivity.onBindError4900,
 * together with the activity supplied to create.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import rx.functions.Action1;

final class BindError4900Action implements Action1 {

    private final DeviceBindCatEyeActivity activity;

    private BindError4900Action(DeviceBindCatEyeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceBindCatEyeActivity activity) {
        return new BindError4900Action(activity);
    }

    @Override
    public void call(Object o) {
        // The cast fails if the chain hands over anything but a Throwable.
        DeviceBindCatEyeActivity.onBindError4900(activity, (Throwable) o);
    }
}
