/*
 * Rx error callback that passes each Throwable to CatEyeCallActivity.onCallError5500, together
 * with the activity supplied to create.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import rx.functions.Action1;

final class CallError5500Action implements Action1 {

    private final CatEyeCallActivity activity;

    private CallError5500Action(CatEyeCallActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CatEyeCallActivity activity) {
        return new CallError5500Action(activity);
    }

    @Override
    public void call(Object o) {
        // The cast fails if the chain hands over anything but a Throwable.
        CatEyeCallActivity.onCallError5500(activity, (Throwable) o);
    }
}
