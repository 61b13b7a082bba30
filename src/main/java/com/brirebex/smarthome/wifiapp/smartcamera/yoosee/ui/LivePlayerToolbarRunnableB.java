/*
 * Captures a video fragment and a Toolbar when it is created. A later run, on whatever thread
 * executes it, calls the static refreshToolbar with both.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.support.v7.widget.Toolbar;

final class LivePlayerToolbarRunnableB implements Runnable {
    private final YooseeVideoFragment live;
    private final Toolbar toolbar;

    private LivePlayerToolbarRunnableB(YooseeVideoFragment live,Toolbar toolbar) {
        this.live = live;
        this.toolbar = toolbar;
    }

    public static Runnable of(YooseeVideoFragment live,Toolbar toolbar) {
        return new LivePlayerToolbarRunnableB(live,toolbar);
    }

    @Override
    public void run() {
        YooseeVideoFragment.refreshToolbar(live,toolbar);
    }
}
