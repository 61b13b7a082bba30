/*
 * Rx action that applies a fixed index to a toolbar through the static
 * CameraFragment.applyToolbarIndex when called; it keeps no fragment reference.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.support.v7.widget.Toolbar;

import rx.functions.Action0;

final class ToolbarIndexAction implements Action0 {
    private final int index;
    private final Toolbar toolbar;

    private ToolbarIndexAction(Toolbar toolbar, int index) {
        this.toolbar = toolbar;
        this.index = index;
    }

    /**
     * Toolbar and index are fixed here and cannot change later.
     */
    public static Action0 create(Toolbar toolbar, int index) {
        return new ToolbarIndexAction(toolbar, index);
    }

    @Override // rx.functions.Action0
    public void call() {
        CameraFragment.applyToolbarIndex(this.toolbar, this.index);
    }
}
