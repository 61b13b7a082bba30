/*
 * A Callable that captures an IotcCameraConnAction and three strings. On call it returns the
 * result of IotcCameraConnAction.resolveStrings for them.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import java.util.concurrent.Callable;

final class PresenterStringCallable implements Callable {

    private final IotcCameraConnAction presenter;
    private final String _3gppAddr;
    private final String _3gppVals;
    private final String gsValue;

    private PresenterStringCallable(IotcCameraConnAction presenter, String gsValue, String _3gppAddr, String _3gppVals) {
        this.presenter = presenter;
        this._3gppAddr = _3gppAddr;
        this._3gppVals = _3gppVals;
        this.gsValue = gsValue;
    }

    /**
     * gsValue comes before _3gppAddr here, and call passes the values to resolveStrings in that
     * same order. The order in which the fields are stored has no effect.
     */
    public static Callable of(IotcCameraConnAction presenter, String gsValue, String _3gppAddr, String _3gppVals) {
        return new PresenterStringCallable(presenter, gsValue, _3gppAddr, _3gppVals);
    }

    @Override
    public Object call() throws Exception {
        return IotcCameraConnAction.resolveStrings(presenter, gsValue, _3gppAddr, _3gppVals);
    }
}
