/*
 * Negative-button handler for the dialog shown by ShowRebindDialogAction: declining network setup
 * sends the user to the third-party bind screen for the captured serial through
 * helper.openThirdpartBind.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.content.DialogInterface;

/**
 * OnClickListener for cancel operation.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    private final CameraBindHelper helper;
    private final String serial;

    private CancelClickListener(CameraBindHelper helper, String serial) {
        this.helper = helper;
        this.serial = serial;
    }

    public static DialogInterface.OnClickListener create(CameraBindHelper helper, String serial) {
        return new CancelClickListener(helper, serial);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.openThirdpartBind(serial);
    }
}
