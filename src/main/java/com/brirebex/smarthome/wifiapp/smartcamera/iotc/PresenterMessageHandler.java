/*
 * A Handler.Callback that routes every Message, with its captured presenter, to
 * IotcCameraConnAction.dispatchMessage. The returned boolean tells the Handler whether the message
 * was consumed; false lets Handler.handleMessage run as well.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import android.os.Handler;
import android.os.Message;

final class PresenterMessageHandler implements Handler.Callback {

    private final IotcCameraConnAction presenter;

    private PresenterMessageHandler(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Handler.Callback of(IotcCameraConnAction presenter) {
        return new PresenterMessageHandler(presenter);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return IotcCameraConnAction.dispatchMessage(presenter, msg);
    }
}
