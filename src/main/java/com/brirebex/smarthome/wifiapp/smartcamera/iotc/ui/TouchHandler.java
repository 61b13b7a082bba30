/*
 * View.OnTouchListener that routes every touch to CameraFragment.handleTouch with the captured
 * fragment, the view and the event; the boolean from handleTouch is returned unchanged, so it
 * decides whether the event is consumed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.view.MotionEvent;
import android.view.View;

final class TouchHandler implements View.OnTouchListener {
    private final CameraFragment arg$1;

    private TouchHandler(CameraFragment cameraFragment) {
        this.arg$1 = cameraFragment;
    }

    public static View.OnTouchListener create(CameraFragment cameraFragment) {
        return new TouchHandler(cameraFragment);
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return CameraFragment.handleTouch(this.arg$1, view, motionevent);
    }
}
