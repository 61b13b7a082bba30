/*
 * Teardown for a connectCamera subscription, run on unsubscribe: it unregisters the session
 * listener, disconnects the connector's current camera and clears the reference.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import com.brirebex.smarthome.wifiapp.smartcamera.event.IOTCameraListener;

import rx.functions.Action0;

final class DisconnectAction implements Action0 {
    private final CameraConnector connector;
    private final IOTCameraListener listener;

    private DisconnectAction(CameraConnector connector,IOTCameraListener listener) {
        this.connector = connector;
        this.listener = listener;
    }

    public static Action0 create(CameraConnector connector,IOTCameraListener listener) {
        return new DisconnectAction(connector,listener);
    }

    public void call() {
        // The null check makes repeated unsubscribes harmless; connected is left as is and is
        // reset by the next connectCamera.
        if (connector.camera != null) {
            connector.camera.unregisterIOTCListener(listener);
            connector.camera.disconnect();
            connector.camera = null;
        }
    }

}
