/*
 * Adapts an Android Handler callback to IotcCameraConnAction: each message goes, together with the
 * given action, to its static handleMessage. The returned boolean tells the Handler whether the
 * message was consumed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import android.os.Handler;
import android.os.Message;

final class MessageCallbackAdapter implements Handler.Callback {
    private final IotcCameraConnAction action;

    private MessageCallbackAdapter(IotcCameraConnAction action) {
        this.action = action;
    }

    public static Handler.Callback create(IotcCameraConnAction action) {
        return new MessageCallbackAdapter(action);
    }

    @Override
    public boolean handleMessage(Message message) {
        return IotcCameraConnAction.handleMessage(action, message);
    }
}
