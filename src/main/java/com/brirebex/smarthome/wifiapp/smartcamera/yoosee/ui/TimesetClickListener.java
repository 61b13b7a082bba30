/*
 * Passes a dialog button press to YseeTimesetFragment.onTimeChangeDialogClick, together with the
 * bound fragment, the dialog and the which code of the pressed button.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.DialogInterface;

final class TimesetClickListener implements DialogInterface.OnClickListener {

    private final YseeTimesetFragment fragment;

    private TimesetClickListener(YseeTimesetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates a new listener on every call.
     */
    public static DialogInterface.OnClickListener of(YseeTimesetFragment fragment) {
        return new TimesetClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YseeTimesetFragment.onTimeChangeDialogClick(fragment, dialog, which);
    }
}
