/*
 * Turns a dialog button click into a call to BindCameraAndConfigNetActivity.handleDialogClick. It
 * passes the activity captured at creation, the dialog and the button index.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;

final class BindDialogClickListener implements DialogInterface.OnClickListener {



    private final BindCameraAndConfigNetActivity activity;

    private BindDialogClickListener(BindCameraAndConfigNetActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static DialogInterface.OnClickListener create(BindCameraAndConfigNetActivity activity) {
        return new BindDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BindCameraAndConfigNetActivity.handleDialogClick(activity, dialog, which);
    }
}
