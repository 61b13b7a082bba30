/*
 * Rx action for toolbar navigation clicks that calls CameraFragment.onToolbarBackClicked with the
 * BaseActivity captured at creation and the emitted value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import com.brirebex.smarthome.base.BaseActivity;

import rx.functions.Action1;

final class ToolbarBackAction implements Action1 {
    private final BaseActivity activity;
    private final CameraFragment owner;

    private ToolbarBackAction(CameraFragment owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public static Action1 create(CameraFragment owner, BaseActivity activity) {
        return new ToolbarBackAction(owner, activity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The emission is cast to Void, so only null passes; other values throw
        // ClassCastException.
        this.owner.onToolbarBackClicked(this.activity, (Void) obj);
    }
}
