/*
 * Success handler of the bind chain: when the probe returns device info, it asks the user whether
 * to continue network setup for a device that is already online. Confirm goes to
 * ConfirmClickListener and cancel to CancelClickListener, both sharing this helper and serial.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.support.v7.app.AlertDialog;

import com.brirebex.smarthome.wifiapp.R;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

import rx.functions.Action1;

/**
 * Action to show rebind dialog.
 */
final class ShowRebindDialogAction implements Action1<EZProbeDeviceInfo> {

    private final CameraBindHelper helper;
    private final String serial;

    private ShowRebindDialogAction(CameraBindHelper helper, String serial) {
        this.helper = helper;
        this.serial = serial;
    }

    public static Action1<EZProbeDeviceInfo> create(CameraBindHelper helper, String serial) {
        return new ShowRebindDialogAction(helper, serial);
    }

    @Override
    public void call(EZProbeDeviceInfo info) {
        // helper.activity must still be a live Activity here, since the dialog is attached to it.
        new AlertDialog.Builder(helper.activity)
                .setMessage("此设备[" + info.getSubSerial() + "]已经连接wifi,是否继续配置网络")
                .setPositiveButton(R.string.ok, ConfirmClickListener.create(helper, serial))
                .setNegativeButton(R.string.cancel, CancelClickListener.create(helper, serial))
                .show();
    }
}
