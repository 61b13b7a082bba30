/*
 * A deferred RxJava action that calls VideoSetActivity.startForResult with a context, a camera
 * model and an index, all captured when the action is created.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Context;

import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import rx.functions.Action0;

final class VideoSetUpdateAction implements Action0 {

    private final Context context;

    private final CameraModel model;

    /**
     * Stored exactly as given with no range check, so startForResult receives whatever index the
     * creator passed.
     */
    private final int index;

    private VideoSetUpdateAction(Context context, CameraModel model, int index) {
        this.context = context;
        this.model = model;
        this.index = index;
    }

    public static Action0 create(Context context, CameraModel model, int index) {
        return new VideoSetUpdateAction(context, model, index);
    }

    @Override
    public void call() {
        VideoSetActivity.startForResult(context, model, index);
    }
}
