/*
 * Turns the first waitForCamera result into a boolean for the callback. A LAN list means online
 * only if it holds the connector's uid, and a Boolean is passed through. Anything else, such as
 * the -1 timeout value, gives false.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import com.brirebex.smarthome.wifiapp.model.camera.LanSearchResult;

import java.util.List;

final class SessionResultAction implements rx.functions.Action1<Object> {
    private final CameraConnector connector;
    private final rx.functions.Action1<Boolean> callback;
    private final rx.functions.Action0 completion;

    private SessionResultAction(CameraConnector connector,rx.functions.Action1<Boolean> callback, rx.functions.Action0 completion) {
        this.connector = connector;
        this.callback = callback;
        this.completion = completion;
    }

    public static rx.functions.Action1 create(CameraConnector connector,rx.functions.Action1<Boolean> callback, rx.functions.Action0 completion) {
        return new SessionResultAction(connector,callback, completion);
    }

    public void call(Object result) {
        boolean isConnected = false;

        if (result instanceof List) {
            isConnected = connector.containsUid((List<LanSearchResult>) result);
        } else if (result instanceof Boolean){
            isConnected = (Boolean) result;
        }

        // Called without a null check, so resultCallback must not be null; it always runs before
        // completion.
        callback.call(isConnected);

        // Completion runs only on the -1 timeout; a found LAN list or a reconnect true does not
        // call it.
        if (result instanceof Integer
                && (Integer) result == -1
                ) {
            completion.call();
        }
    }
}
