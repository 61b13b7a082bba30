/*
 * Rx action with no arguments that calls showLoading on the activity given to create each time it
 * fires.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import rx.functions.Action0;

final class CallEndAction implements Action0 {

    private final CatEyeCallActivity activity;

    private CallEndAction(CatEyeCallActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(CatEyeCallActivity activity) {
        return new CallEndAction(activity);
    }

    @Override
    public void call() {
        activity.showLoading();
    }
}
