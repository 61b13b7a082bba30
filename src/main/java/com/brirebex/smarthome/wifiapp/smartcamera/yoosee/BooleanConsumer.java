/*
 * Intended as the terminal action: every Boolean that arrives is passed unchanged to
 * YooseeCameraController.onCallFinished. It holds no state, so one instance serves every sequence.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.functions.Action1;

/**
 * Shared stateless end of a call sequence; it frees the connect lock.
 */
final class BooleanConsumer implements Action1<Boolean> {
    private static final BooleanConsumer instance = new BooleanConsumer();

    private BooleanConsumer() {
    }

    public static BooleanConsumer getInstance() {
        return instance;
    }

    @Override
    public void call(Boolean result) {
        YooseeCameraController.onCallFinished(result);
    }
}
