/*
 * Turns a dialog dismissal into a call to BindCameraAndConfigNetActivity.handleDialogDismiss. It
 * passes the activity captured at creation and the dismissed dialog.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;

final class BindDialogDismissListener implements DialogInterface.OnDismissListener {



    private final BindCameraAndConfigNetActivity activity;

    private BindDialogDismissListener(BindCameraAndConfigNetActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static DialogInterface.OnDismissListener create(BindCameraAndConfigNetActivity activity) {
        return new BindDialogDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BindCameraAndConfigNetActivity.handleDialogDismiss(activity, dialog);
    }
}
