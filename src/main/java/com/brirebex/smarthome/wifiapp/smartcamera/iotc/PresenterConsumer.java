/*
 * An RxJava Action1 that passes each received value, untyped, together with its captured presenter
 * to the static IotcCameraConnAction.handleResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class PresenterConsumer implements Action1 {

    private final IotcCameraConnAction presenter;

    private PresenterConsumer(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(IotcCameraConnAction presenter) {
        return new PresenterConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        IotcCameraConnAction.handleResult(presenter, o);
    }
}
