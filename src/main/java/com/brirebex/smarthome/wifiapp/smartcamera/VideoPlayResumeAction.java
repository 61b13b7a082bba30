/*
 * A no-argument RxJava action that calls VideoPlayActivity.replaceWithFragment with the
 * CameraFragment and Fragment captured at creation. The call happens only when whatever holds the
 * action runs it, not when it is created.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.support.v4.app.Fragment;

import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.CameraFragment;

import rx.functions.Action0;

final class VideoPlayResumeAction implements Action0 {

    private final CameraFragment uiHost;

    private final Fragment fragment;

    private VideoPlayResumeAction(CameraFragment uiHost, Fragment fragment) {
        this.uiHost = uiHost;
        this.fragment = fragment;
    }

    public static Action0 create(CameraFragment uiHost, Fragment fragment) {
        return new VideoPlayResumeAction(uiHost, fragment);
    }

    @Override
    public void call() {
        VideoPlayActivity.replaceWithFragment(uiHost, fragment);
    }
}
