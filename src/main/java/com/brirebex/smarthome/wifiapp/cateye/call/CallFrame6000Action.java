/*
 * Three-argument Rx action that casts its inputs to a View, a byte array and a String. It passes
 * them to CatEyeCallActivity.onCallFrame6000, along with the activity and an Action1 captured at
 * creation.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import android.view.View;

import rx.functions.Action1;
import rx.functions.Action3;

final class CallFrame6000Action implements Action3 {

    private final CatEyeCallActivity activity;
    private final Action1 callback;

    private CallFrame6000Action(
            CatEyeCallActivity activity,
            Action1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static Action3 create(CatEyeCallActivity activity, Action1 callback) {
        return new CallFrame6000Action(activity, callback);
    }

    @Override
    public void call(Object o, Object o2, Object o3) {
        // The argument order matters: swapping the inputs throws ClassCastException when the casts
        // run.
        CatEyeCallActivity.onCallFrame6000(activity, callback, (View) o, (byte[]) o2, (String) o3);
    }
}
