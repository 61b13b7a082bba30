/*
 * Callable whose call() returns the result of the static CameraStateHelper.loadModels for the
 * helper captured by create; any exception loadModels throws passes unchanged to whoever invokes
 * call().
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import java.util.concurrent.Callable;

final class PresenterLoadCallable implements Callable {
    private final CameraStateHelper presenter;

    private PresenterLoadCallable(CameraStateHelper presenter) {
        this.presenter = presenter;
    }

    public static Callable create(CameraStateHelper presenter) {
        return new PresenterLoadCallable(presenter);
    }

    @Override
    public Object call() throws Exception {
        return CameraStateHelper.loadModels(presenter);
    }
}
