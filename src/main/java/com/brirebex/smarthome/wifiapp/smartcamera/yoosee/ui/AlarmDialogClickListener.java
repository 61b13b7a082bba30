/*
 * Turns a dialog button press into a call to YooseeAlarmSetFragment.onOnOffDialogClick with the
 * bound fragment, the dialog and the which value of the pressed button.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.DialogInterface;

final class AlarmDialogClickListener implements DialogInterface.OnClickListener {

    private final YooseeAlarmSetFragment fragment;

    private AlarmDialogClickListener(YooseeAlarmSetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A new listener is made for each call.
     */
    public static DialogInterface.OnClickListener of(YooseeAlarmSetFragment fragment) {
        return new AlarmDialogClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YooseeAlarmSetFragment.onOnOffDialogClick(fragment, dialog, which);
    }
}
