/*
 * Wraps CameraFragment.configureToolbar for one toolbar in a Runnable so it can run later; the
 * toolbar is fixed when create is called.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.support.v7.widget.Toolbar;

final class ToolbarRunnable implements Runnable {
    private final Toolbar toolbar;

    private ToolbarRunnable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static Runnable create(Toolbar toolbar) {
        return new ToolbarRunnable(toolbar);
    }

    @Override
    public void run() {
        CameraFragment.configureToolbar(toolbar);
    }
}
