/*
 * Rx error callback that passes each Throwable to CatEyeCallActivity.onCallError5700, together
 * with the activity supplied to create.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import rx.functions.Action1;

final class CallError5700Action implements Action1 {

    private final CatEyeCallActivity activity;

    private CallError5700Action(CatEyeCallActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CatEyeCallActivity activity) {
        return new CallError5700Action(activity);
    }

    @Override
    public void call(Object o) {
        // The cast fails if the chain hands over anything but a Throwable.
        CatEyeCallActivity.onCallError5700(activity, (Throwable) o);
    }
}
