/*
 * Handles the text confirmed in the rename dialog. If another virtual device already has that
 * name, it shows an error in the dialog. If the name is unchanged, it shows a toast. Otherwise it
 * rebuilds an update request from the stored device record with only the name replaced, and the
 * reply goes to RenameResultAction, which hands the new name to the caller's callback.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListState;

import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

final class RenameDeviceAction implements Action1<CharSequence> {
    private final IrTemplatePresenter presenter;
    private final String virtualDeviceId;
    private final String oldName;
    /**
     * Raw Action1 that may be null; RenameResultAction checks it before calling.
     */
    private final Action1 callback;

    private RenameDeviceAction(IrTemplatePresenter presenter, String virtualDeviceId, String oldName, Action1 callback) {
        this.presenter = presenter;
        this.virtualDeviceId = virtualDeviceId;
        this.oldName = oldName;
        this.callback = callback;
    }

    public static Action1<CharSequence> create(IrTemplatePresenter presenter, String virtualDeviceId, String oldName, Action1 callback) {
        return new RenameDeviceAction(presenter, virtualDeviceId, oldName, callback);
    }

    public void call(final CharSequence charSequence) {
        List<VirtualDeviceInfo> virtualDeviceInfos = IrcDevListState.virtualDevices;
        // A null or empty device list skips the duplicate check altogether.
        if (!CollectionUtils.isEmpty(virtualDeviceInfos)) {
            Iterator iterator = virtualDeviceInfos.iterator();

            // another virtual device already uses the new name
            while (iterator.hasNext()) {
                VirtualDeviceInfo virtualDeviceInfo = (VirtualDeviceInfo) iterator.next();
                // The device being renamed is excluded, so keeping its own name passes this loop:
                // renaming "Fan" to "Fan" gets through here and is caught by the oldName toast
                // below.
                if (!TextUtils.equals(virtualDeviceInfo.id, this.virtualDeviceId) && TextUtils.equals(virtualDeviceInfo.name, charSequence.toString())) {
                    this.presenter.dialog.setError(BaseContext.getString2(R.string.irtual_devicename_is_exists));
                    return;
                }
            }
        }

        if (TextUtils.equals(this.oldName, charSequence.toString())) {
            ToastUtils.showShortToast(BaseContext.getString2(R.string.please_input_notsame_name));
        } else {
            // If no listed device has this id, nothing is sent and the dialog stays as it is.
            VirtualDeviceInfo virtualDeviceInfo = CollectionUtils.findFirst(IrcDevListState.virtualDevices, MatchDeviceIdFunc.create(this.virtualDeviceId));
            if (virtualDeviceInfo != null) {
                AddVirtualDevRequest request = new AddVirtualDevRequest();
                // Every field but the name is copied from the existing record, so id, owner,
                // model, sort order and ext1 keep their values.
                request.id = virtualDeviceInfo.id;
                request.deviceid = virtualDeviceInfo.deviceId;
                request.name = charSequence.toString();
                request.modelno = virtualDeviceInfo.modelNo;
                request.codetype = String.valueOf(2);
                request.devicetype = String.valueOf(7);
                request.token = AppApplication.getInstance().getToken();
                request.sortno = String.valueOf(virtualDeviceInfo.sortNo);
                request.ext1 = virtualDeviceInfo.ext1;
                this.presenter.deviceApi.addVirtualDevice(request, RenameResultAction.create(this.callback, charSequence));
            }

        }
    }
}
