/*
 * An RxJava Action0 that holds one IotcCameraConnAction and, when called, passes it to the static
 * IotcCameraConnAction.performAction.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action0;

final class PresenterCallAction implements Action0 {

    private final IotcCameraConnAction presenter;

    private PresenterCallAction(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Action0 of(IotcCameraConnAction presenter) {
        return new PresenterCallAction(presenter);
    }

    @Override
    public void call() {
        IotcCameraConnAction.performAction(presenter);
    }
}
