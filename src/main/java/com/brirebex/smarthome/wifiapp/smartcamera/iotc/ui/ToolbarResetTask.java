/*
 * Runnable that hands the toolbar given at creation to the static CameraFragment.resetToolbar when
 * run, without holding any fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.support.v7.widget.Toolbar;

final class ToolbarResetTask implements Runnable {
    private final Toolbar toolbar;

    private ToolbarResetTask(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static Runnable create(Toolbar toolbar) {
        return new ToolbarResetTask(toolbar);
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraFragment.resetToolbar(this.toolbar);
    }
}
