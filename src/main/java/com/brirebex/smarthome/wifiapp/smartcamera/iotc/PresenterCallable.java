/*
 * A Callable that returns whatever the static IotcCameraConnAction.computeResult yields for its
 * captured presenter. Any exception from that method propagates out of call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import java.util.concurrent.Callable;

final class PresenterCallable implements Callable {

    private final IotcCameraConnAction presenter;

    private PresenterCallable(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Callable of(IotcCameraConnAction presenter) {
        return new PresenterCallable(presenter);
    }

    @Override
    public Object call() throws Exception {
        return IotcCameraConnAction.computeResult(presenter);
    }
}
