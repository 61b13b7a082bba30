/*
 * Rx callback that passes each BaseResponse, together with the activity and an Action0 captured at
 * creation, to CatEyeCallActivity.onCallResult5400.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action0;
import rx.functions.Action1;

final class CallResult5400Action implements Action1 {

    private final CatEyeCallActivity activity;
    private final Action0 callback;

    private CallResult5400Action(
            CatEyeCallActivity activity,
            Action0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static Action1 create(CatEyeCallActivity activity, Action0 callback) {
        return new CallResult5400Action(activity, callback);
    }

    @Override
    public void call(Object o) {
        // The callback is only handed over here and is never invoked; an item that is not a
        // BaseResponse fails the cast.
        CatEyeCallActivity.onCallResult5400(activity, callback, (BaseResponse) o);
    }
}
