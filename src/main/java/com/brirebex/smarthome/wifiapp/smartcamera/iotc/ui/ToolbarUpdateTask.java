/*
 * Runnable that calls updateToolbar on the CameraFragment given at creation with the toolbar given
 * at the same time, so the update can be posted and run later.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.support.v7.widget.Toolbar;

final class ToolbarUpdateTask implements Runnable {
    private final CameraFragment owner;
    private final Toolbar toolbar;

    private ToolbarUpdateTask(CameraFragment owner, Toolbar toolbar) {
        this.owner = owner;
        this.toolbar = toolbar;
    }

    public static Runnable create(CameraFragment owner, Toolbar toolbar) {
        return new ToolbarUpdateTask(owner, toolbar);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.updateToolbar(this.toolbar);
    }
}
