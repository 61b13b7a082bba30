/*
 * Maps the reconnect branch of waitForCamera. It first cancels any running startConnect
 * subscription, then emits true at once if already connected; otherwise it starts a fresh
 * connectCamera stream whose items stay null until connected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import com.brirebex.smarthome.base.util2.RxTasks;

final class ReconnectMapper implements rx.functions.Func1 {

    private final CameraConnector connector;

    private ReconnectMapper(CameraConnector connector) {
        this.connector = connector;
    }

    public static rx.functions.Func1 create(CameraConnector connector) {
        return new ReconnectMapper(connector);
    }

    @Override
    public Object call(Object object) {
        RxTasks.unsubscribeQuietly(connector.connectSubscription);
        return connector.connected ? rx.Observable.just(true) : connector.connectCamera();
    }
}
