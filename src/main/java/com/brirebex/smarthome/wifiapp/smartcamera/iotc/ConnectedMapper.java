/*
 * Maps each polling tick to true once connected, otherwise null; null is what NonNullSelector
 * skips and ResultAction ignores.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class ConnectedMapper implements rx.functions.Func1 {
    private final CameraConnector connector;

    private ConnectedMapper(CameraConnector connector) {
        this.connector = connector;
    }

    public static rx.functions.Func1 create(CameraConnector connector) {
        return new ConnectedMapper(connector);
    }

    public Object call(Object object) {
        return connector.connected ? true : null;
    }
}
