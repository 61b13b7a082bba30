/*
 * Singleton subscriber for control-return messages: it logs each message's type and hands the
 * message to the device manager returned by BaseAppDevicesPresenter.getInstance().
 */
package com.brirebex.smarthome.wifiapp;

import android.util.Log;

import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;

import rx.functions.Action1;

final class ControlReturnAction implements Action1 {
    private static final ControlReturnAction INSTANCE = new ControlReturnAction();

    private ControlReturnAction() {
    }

    @Override
    public void call(Object _controlReturnMessage) {
        // Any other message type fails this cast with ClassCastException; a null message is logged
        // as null and still passed on.
        ControlReturnMessage controlReturnMessage = (ControlReturnMessage) _controlReturnMessage;
        Log.e("BaseAppConstant", "controlReturnMessagesObservable:" + (controlReturnMessage == null ? null : controlReturnMessage.type));
        DeviceInfoManager deviceManager = BaseAppDevicesPresenter.getInstance();
        deviceManager.onControlReturn(controlReturnMessage);
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
