/*
 * Stateless shared Action1 singleton that hands every received item, uncast, to the static
 * CameraStateHelper.logResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import rx.functions.Action1;

final class ResultConsumer implements Action1 {
    private static final ResultConsumer instance = new ResultConsumer();

    private ResultConsumer() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        CameraStateHelper.logResult(o);
    }
}
