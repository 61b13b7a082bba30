/*
 * Deferred wrapper around searchLanCameras, so each subscription performs a fresh blocking LAN
 * search and yields the list, or null when nothing was found.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class LanSearchCallable implements rx.functions.Func0 {
    private final CameraConnector connector;

    private LanSearchCallable(CameraConnector connector) {
        this.connector = connector;
    }

    public static rx.functions.Func0 create(CameraConnector connector) {
        return new LanSearchCallable(connector);
    }

    public Object call() {
        return connector.searchLanCameras();
    }
}
