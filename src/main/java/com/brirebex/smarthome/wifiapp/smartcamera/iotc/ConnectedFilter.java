/*
 * takeUntil predicate for the connect polling: ignores the tick and ends the stream once the
 * session listener has set connected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class ConnectedFilter implements rx.functions.Func1 {
    private final CameraConnector connector;

    private ConnectedFilter(CameraConnector connector) {
        this.connector = connector;
    }

    public static rx.functions.Func1 create(CameraConnector connector) {
        return new ConnectedFilter(connector);
    }

    public Object call(Object object) {
        return connector.connected;
    }
}
