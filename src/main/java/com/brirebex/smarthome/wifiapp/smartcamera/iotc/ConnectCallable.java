/*
 * Runs once per connectCamera subscription. It builds a fresh TutkCamera for the connector's uid
 * with fixed credentials, registers the connector's session listener on it and makes sure a
 * session-info struct exists. It runs IOTC initialization when the session check asks for it,
 * starts the connection, and returns the camera to the flatMap that starts polling.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import com.brirebex.smarthome.wifiapp.smartcamera.event.IOTCameraListener;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_SInfo;

import rx.functions.Func0;

final class ConnectCallable implements Func0 {
    private final CameraConnector connector;
    private final IOTCameraListener listener;

    private ConnectCallable(CameraConnector connector,IOTCameraListener listener) {
        this.connector = connector;
        this.listener = listener;
    }

    public static Func0 create(CameraConnector connector,IOTCameraListener listener) {
        return new ConnectCallable(connector,listener);
    }

    @Override
    public Object call() {
        // Stored on the connector so DisconnectAction can later unregister the listener and
        // disconnect this camera.
        connector.camera = new TutkCamera("testCamera", connector.uid, "admin", "admin");
        connector.camera.registerIOTCListener(listener);

        if(connector.sessionInfo == null)
        {
            connector.sessionInfo = new St_SInfo();
        }

        int result = IOTCAPIs.IOTC_Session_Check(connector.camera.getMSID(), connector.sessionInfo);
        // -12: IOTC尚未初始化
        if(result == -12)
        {
            TutkCamera.init();
        }

        // Connect yields no result here; success shows only when the listener registered above
        // sets connector.connected.
        connector.camera.connect(connector.uid, connector.camera.getPassword());

        return connector.camera;
    }
}
