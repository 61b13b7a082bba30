/*
 * The error side of the ad request: the activity and onFailed are captured at creation and passed,
 * with the Throwable, to SplashActivity.handleAdError, which decides what the failure does.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import rx.functions.Action0;
import rx.functions.Action1;

final class AdErrorAction implements Action1<Throwable> {
    private final SplashActivity activity;
    private final Action0 onFailed;

    private AdErrorAction(SplashActivity activity, Action0 onFailed) {
        this.activity = activity;
        this.onFailed = onFailed;
    }

    public static Action1<Throwable> create(SplashActivity activity, Action0 onFailed) {
        return new AdErrorAction(activity, onFailed);
    }

    @Override public void call(Throwable throwable) {
        SplashActivity.handleAdError(this.activity, this.onFailed, throwable);
    }
}
