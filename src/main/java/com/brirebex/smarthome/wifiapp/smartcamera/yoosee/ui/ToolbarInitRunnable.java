/*
 * A Runnable that holds a Toolbar and, when run, passes it to the static
 * YooseePlayCallbackFragment.initToolbar. No fragment instance is involved.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.support.v7.widget.Toolbar;

final class ToolbarInitRunnable implements Runnable {
    private final Toolbar toolbar;

    private ToolbarInitRunnable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static Runnable create(Toolbar toolbar) {
        return new ToolbarInitRunnable(toolbar);
    }

    @Override
    public void run() {
        YooseePlayCallbackFragment.initToolbar(this.toolbar);
    }
}
