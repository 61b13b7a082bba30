/*
 * Rx callback that casts each emitted item to String and passes it to the activity's handleResult
 * method.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import rx.functions.Action1;

final class CallDisplayAction implements Action1 {

    private final CatEyeCallActivity activity;

    private CallDisplayAction(CatEyeCallActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CatEyeCallActivity activity) {
        return new CallDisplayAction(activity);
    }

    @Override
    public void call(Object o) {
        // A null item passes the cast unchanged, while a non-String item throws
        // ClassCastException.
        activity.handleResult((String) o);
    }
}
