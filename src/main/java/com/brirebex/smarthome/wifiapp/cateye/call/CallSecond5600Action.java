/*
 * Rx callback that gives each SecondExistResponse, the captured activity and a captured Action1 to
 * CatEyeCallActivity.onCallSecond5600.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import com.brirebex.smarthome.base.entity.http.SecondExistResponse;

import rx.functions.Action1;

final class CallSecond5600Action implements Action1 {

    private final CatEyeCallActivity activity;
    private final Action1 callback;

    private CallSecond5600Action(
            CatEyeCallActivity activity,
            Action1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static Action1 create(CatEyeCallActivity activity, Action1 callback) {
        return new CallSecond5600Action(activity, callback);
    }

    @Override
    public void call(Object o) {
        // An item of another type fails the cast with ClassCastException before the handler runs,
        // while a null passes through.
        CatEyeCallActivity.onCallSecond5600(activity, callback, (SecondExistResponse) o);
    }
}
