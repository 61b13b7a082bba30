/*
 * Handles the server reply to a rename: it posts the returned entity on the event bus as a refresh
 * event, then passes the new name as a String to the caller's callback if one was given.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.IrDeviceEntityRefreshEvent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action1;

final class RenameResultAction implements Action1<IrDeviceEntity> {
    private final Action1 callback;
    private final CharSequence sequence;

    private RenameResultAction(Action1 callback, CharSequence sequence) {
        this.callback = callback;
        this.sequence = sequence;
    }

    public static Action1<IrDeviceEntity> create(Action1 callback, CharSequence sequence) {
        return new RenameResultAction(callback, sequence);
    }

    public void call(IrDeviceEntity irDeviceEntity) {
        RxBusHelper.post2(new IrDeviceEntityRefreshEvent(irDeviceEntity));
        if (null != this.callback) {
            // The name comes from the dialog text captured when the request was built, not from
            // the returned entity.
            this.callback.call(sequence.toString());
        }

    }
}
