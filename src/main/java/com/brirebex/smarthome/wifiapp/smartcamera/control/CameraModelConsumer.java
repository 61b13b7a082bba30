/*
 * Rx Action1 that casts each received item to CameraModel and passes it, with the
 * CameraStateHelper captured by create, to the static CameraStateHelper.attachListener; an item of
 * another type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import rx.functions.Action1;

final class CameraModelConsumer implements Action1 {
    private final CameraStateHelper presenter;

    private CameraModelConsumer(CameraStateHelper presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CameraStateHelper presenter) {
        return new CameraModelConsumer(presenter);
    }

    @Override
    public void call(Object model) {
        CameraStateHelper.attachListener(presenter, (CameraModel) model);
    }
}
