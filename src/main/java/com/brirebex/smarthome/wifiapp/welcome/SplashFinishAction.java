/*
 * Closes the SplashActivity it holds when the delayed item from onEvent arrives; the item's value
 * is ignored.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import rx.functions.Action1;

final class SplashFinishAction implements Action1 {
    private final SplashActivity activity;

    private SplashFinishAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SplashActivity activity) {
        return new SplashFinishAction(activity);
    }

    @Override public void call(Object object) {
        this.activity.finish();
    }
}
