/*
 * Singleton subscriber for general WebSocket messages: it logs each one, lets the device manager
 * handle TransmissionStringMessage instances, then posts every message to RxBusHelper.post2.
 */
package com.brirebex.smarthome.wifiapp;

import android.util.Log;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;

import rx.functions.Action1;

final class MessageAction implements Action1 {
    private static final MessageAction INSTANCE = new MessageAction();

    private MessageAction() {
    }

    @Override
    public void call(Object _message) {
        Message message = (Message) _message;
        Log.e("BaseAppConstant", "messagesObservable:" + message);
        // Only transmission strings reach the device manager.
        if (message != null && message instanceof TransmissionStringMessage) {
            DeviceInfoManager deviceManager = BaseAppDevicesPresenter.getInstance();
            deviceManager.onTransmissionString((TransmissionStringMessage) message);
        }
        // Runs for every message, including transmission strings already handled above, so bus
        // subscribers see them too.
        RxBusHelper.post2(message);
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
