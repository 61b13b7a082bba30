/*
 * Forwards a dialog button click to CameraFragment.onConfirmClick, passing the dialog and the
 * button value unchanged, so the fragment decides what each button does.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    private final CameraFragment owner;

    private ConfirmDialogClickListener(CameraFragment owner) {
        this.owner = owner;
    }

    /**
     * Returns a new listener per call, bound to the given fragment.
     */
    public static DialogInterface.OnClickListener create(CameraFragment owner) {
        return new ConfirmDialogClickListener(owner);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.onConfirmClick(dialogInterface, i);
    }
}
