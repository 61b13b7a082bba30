/*
 * Runs when the five-second splash timer fires and marks the minimum display time as over. If the
 * activity still waits on the timer (waitDone false), it abandons the ad request, marking it
 * finished and cancelling it. It then calls skipAd to re-check navigation.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.util.Log;

import rx.functions.Action1;

final class DelayEndAction implements Action1 {
    private final SplashActivity activity;

    private DelayEndAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SplashActivity activity) {
        return new DelayEndAction(activity);
    }

    @Override public void call(Object object) {
        Log.e("splashLoad", "delay end");
        this.activity.delayFinished = true;
        if (!this.activity.waitDone) {
            this.activity.finishAdWait();
            this.activity.skipAd();
        }
    }
}
