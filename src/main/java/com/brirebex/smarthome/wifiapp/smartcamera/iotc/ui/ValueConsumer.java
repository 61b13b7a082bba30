/*
 * Single shared Action1 that passes every emitted value unchanged to the static
 * CameraFragment.consumeValue; it holds no fragment reference.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class ValueConsumer implements Action1 {
    private static final ValueConsumer INSTANCE = new ValueConsumer();

    private ValueConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    public void call(Object obj) {
        CameraFragment.consumeValue(obj);
    }
}
