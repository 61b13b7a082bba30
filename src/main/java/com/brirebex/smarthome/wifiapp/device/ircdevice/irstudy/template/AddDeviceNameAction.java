/*
 * Checks a name typed into the add dialog and, if it is not already taken, sends a request to
 * create a virtual device owned by the presenter's owner device. On a duplicate it leaves the
 * dialog open with an error. Otherwise the reply goes to the shared SaveEntityAction, which posts
 * the created entity on the event bus.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListState;

import rx.functions.Action1;

final class AddDeviceNameAction implements Action1<CharSequence> {
    private final IrTemplatePresenter presenter;
    private final int index;

    private AddDeviceNameAction(IrTemplatePresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    public static Action1<CharSequence> create(IrTemplatePresenter presenter, int index) {
        return new AddDeviceNameAction(presenter, index);
    }

    public void call(CharSequence charSequence) {
        // The check runs on the whole text, and a match returns before any request is built, so
        // nothing is sent.
        if (IrcDevPresenter.isNameExists(charSequence.toString())) {
            this.presenter.dialog.setError(BaseContext.getString2(R.string.irtual_devicename_is_exists));
        } else {
            AddVirtualDevRequest request = new AddVirtualDevRequest();
            request.deviceid = this.presenter.ownerDeviceId;
            request.name = charSequence.toString();
            request.modelno = UUIDA.ATARW2A1.model;
            // codetype and devicetype are the fixed strings "2" and "7", the same values
            // RenameDeviceAction sends.
            request.codetype = String.valueOf(2);
            request.devicetype = String.valueOf(7);
            request.token = AppApplication.getInstance().getToken();
            request.sortno = IrcDevListState.getSortNumber() + "";
            // ext1 carries the slot as one-based, so index 0 is sent as "1".
            request.ext1 = (index + 1) + "";

            presenter.deviceApi.addVirtualDevice(request, SaveEntityAction.getInstance());
        }
    }
}
