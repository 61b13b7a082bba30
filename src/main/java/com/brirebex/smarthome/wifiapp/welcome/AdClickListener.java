/*
 * Holds an activity and an address given at creation; every click passes both, along with the
 * clicked view, to SplashActivity.openAdDetail.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
    private final SplashActivity activity;
    private final String address;

    private AdClickListener(SplashActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    public static View.OnClickListener create(SplashActivity activity, String address) {
        return new AdClickListener(activity, address);
    }

    @Override public void onClick(View view) {
        SplashActivity.openAdDetail(this.activity, this.address, view);
    }
}
