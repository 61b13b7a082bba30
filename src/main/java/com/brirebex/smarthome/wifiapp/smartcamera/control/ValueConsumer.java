/*
 * Stateless shared Action1 singleton that passes every received item, uncast, to the static
 * CameraStateHelper.logValue.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import rx.functions.Action1;

final class ValueConsumer implements Action1 {
    private static final ValueConsumer instance = new ValueConsumer();

    private ValueConsumer() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        CameraStateHelper.logValue(o);
    }
}
