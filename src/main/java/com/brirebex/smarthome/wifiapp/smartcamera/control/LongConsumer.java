/*
 * Rx Action1 that casts each received item to Long and forwards it, with the captured
 * CameraStateHelper, to the static CameraStateHelper.handleElapsed; a non-Long item throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import rx.functions.Action1;

final class LongConsumer implements Action1 {
    private final CameraStateHelper presenter;

    private LongConsumer(CameraStateHelper presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CameraStateHelper presenter) {
        return new LongConsumer(presenter);
    }

    @Override
    public void call(Object value) {
        CameraStateHelper.handleElapsed(presenter, (Long) value);
    }
}
