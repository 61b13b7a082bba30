/*
 * Runnable that passes the toolbar given at creation to the static CameraFragment.refreshToolbar,
 * so a refresh can be posted and run later.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.support.v7.widget.Toolbar;

final class ToolbarRefreshTask implements Runnable {
    private final Toolbar toolbar;

    private ToolbarRefreshTask(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static Runnable create(Toolbar toolbar) {
        return new ToolbarRefreshTask(toolbar);
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraFragment.refreshToolbar(this.toolbar);
    }
}
