/*
 * flatMap step of waitForCamera: ignores the interval tick and returns a new one-item Observable
 * that runs one LAN search when subscribed, so every tick gets its own search.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class LanSearchMapper implements rx.functions.Func1 {
    private final CameraConnector connector;

    private LanSearchMapper(CameraConnector connector) {
        this.connector = connector;
    }

    public static rx.functions.Func1 create(CameraConnector connector) {
        return new LanSearchMapper(connector);
    }

    public Object call(Object o) {
        return rx.Observable.fromCallable(LanSearchCallable.create(connector));
    }
}
