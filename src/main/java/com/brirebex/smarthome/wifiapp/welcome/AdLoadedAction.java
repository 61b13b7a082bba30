/*
 * SplashActivity.load passes this as the ad success callback. It receives the ad's address string
 * and marks ad loading finished. While adDisplayed is still false, it hands the address to showAd,
 * which saves the click target and checks whether every splash wait is done.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.util.Log;

import rx.functions.Action1;

final class AdLoadedAction implements Action1 {
    private final SplashActivity activity;

    private AdLoadedAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SplashActivity activity) {
        return new AdLoadedAction(activity);
    }

    @Override public void call(Object object) {
        String s = (String)object;
        Log.e("splashLoad", "getAd success: address = " + s);
        this.activity.adFinished = true;
        if (!this.activity.adDisplayed) {
            this.activity.showAd(s);
        }
    }
}
