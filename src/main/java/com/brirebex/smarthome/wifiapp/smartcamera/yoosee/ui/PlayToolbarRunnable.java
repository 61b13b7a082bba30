/*
 * A Runnable that defers a call to YooseePlayCallbackFragment.setupPlayToolbar. It captures the
 * fragment, activity and toolbar when created, so the call can run later on whatever thread
 * executes the runnable.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.support.v7.widget.Toolbar;

import com.brirebex.smarthome.base.BaseActivity;

final class PlayToolbarRunnable implements Runnable {
    private final YooseePlayCallbackFragment fragment;
    private final BaseActivity activity;
    private final Toolbar toolbar;

    private PlayToolbarRunnable(YooseePlayCallbackFragment yooseePlayCallbackFragment, BaseActivity baseActivity, Toolbar toolbar) {
        this.fragment = yooseePlayCallbackFragment;
        this.activity = baseActivity;
        this.toolbar = toolbar;
    }

    /**
     * The three arguments are stored as given, with no null checks. run passes them on unchanged
     * and in the same order.
     */
    public static Runnable create(YooseePlayCallbackFragment yooseePlayCallbackFragment, BaseActivity baseActivity, Toolbar toolbar) {
        return new PlayToolbarRunnable(yooseePlayCallbackFragment, baseActivity, toolbar);
    }

    @Override
    public void run() {
        YooseePlayCallbackFragment.setupPlayToolbar(this.fragment, this.activity, this.toolbar);
    }
}
