/*
 * SplashActivity.load passes this as the ad failure callback. It marks ad loading finished and,
 * unless adDisplayed says the ad is no longer awaited, calls skipAd to re-check whether navigation
 * can happen.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.util.Log;

import rx.functions.Action0;

final class AdFailedAction implements Action0 {
    private final SplashActivity activity;

    private AdFailedAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(SplashActivity activity) {
        return new AdFailedAction(activity);
    }

    @Override public void call() {
        Log.e("splashLoad", "getAd failure");
        this.activity.adFinished = true;
        if (!this.activity.adDisplayed) {
            this.activity.skipAd();
        }
    }
}
