/*
 * Dialog button listener that hands the dialog and the pressed button's index, exactly as Android
 * passes them, to DeviceBindCatEyeActivity.onBindDialog4400, along with the activity captured by
 * create.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import android.content.DialogInterface;

final class BindDialog4400Listener implements DialogInterface.OnClickListener {

    private final DeviceBindCatEyeActivity activity;

    private BindDialog4400Listener(DeviceBindCatEyeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DeviceBindCatEyeActivity activity) {
        return new BindDialog4400Listener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DeviceBindCatEyeActivity.onBindDialog4400(activity, dialogInterface, i);
    }
}
