/*
 * Adapts a dialog button click into a call to CameraFragment.onDialogClick, passing the fragment
 * captured at creation along with the dialog and the index of the pressed button.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.content.DialogInterface;

final class DialogClickDelegate implements DialogInterface.OnClickListener {
    private final CameraFragment owner;

    private DialogClickDelegate(CameraFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(CameraFragment owner) {
        return new DialogClickDelegate(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CameraFragment.onDialogClick(owner, dialog, which);
    }
}
