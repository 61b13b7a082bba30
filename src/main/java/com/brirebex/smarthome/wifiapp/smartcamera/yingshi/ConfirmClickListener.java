/*
 * Positive-button handler for the dialog from ShowRebindDialogAction: confirming opens the
 * network-setup screen for the serial with the helper's camera model.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.content.DialogInterface;

import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;

/**
 * OnClickListener for confirm operation.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final CameraBindHelper helper;
    private final String serial;

    private ConfirmClickListener(CameraBindHelper helper, String serial) {
        this.helper = helper;
        this.serial = serial;
    }

    public static DialogInterface.OnClickListener create(CameraBindHelper helper, String serial) {
        return new ConfirmClickListener(helper, serial);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getUuida gives null for model indexes other than 0 and 1, and then the click does
        // nothing.
        if (helper.getUuida() != null) {
            BindCameraAndConfigNetActivity.startWithConfigNet(helper.activity, helper.getUuida(), serial, false);
        }
    }
}
