/*
 * Routes a dialog button click to CameraFragment.onDialogConfirmClick, passing the fragment
 * captured by create together with the dialog and the index of the pressed button.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.content.DialogInterface;

final class DialogConfirmClickDelegate implements DialogInterface.OnClickListener {
    private final CameraFragment owner;

    private DialogConfirmClickDelegate(CameraFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(CameraFragment owner) {
        return new DialogConfirmClickDelegate(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CameraFragment.onDialogConfirmClick(owner, dialog, which);
    }
}
