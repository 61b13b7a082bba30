/*
 * Forwards a dialog dismissal to CameraFragment.onDialogDismiss with the fragment held since
 * create; each create call returns a new listener bound to that one fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.content.DialogInterface;

final class DialogDismissDelegate implements DialogInterface.OnDismissListener {
    private final CameraFragment owner;

    private DialogDismissDelegate(CameraFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnDismissListener create(CameraFragment owner) {
        return new DialogDismissDelegate(owner);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CameraFragment.onDialogDismiss(owner, dialog);
    }
}
