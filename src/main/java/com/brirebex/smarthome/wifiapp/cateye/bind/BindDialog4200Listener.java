/*
 * Dialog button listener that hands the dialog and the pressed button's index, exactly as Android
 * passes them, to DeviceBindCatEyeActivity.onBindDialog4200, along with the activity captured by
 * create.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import android.content.DialogInterface;

final class BindDialog4200Listener implements DialogInterface.OnClickListener {

    private final DeviceBindCatEyeActivity activity;

    private BindDialog4200Listener(DeviceBindCatEyeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DeviceBindCatEyeActivity activity) {
        return new BindDialog4200Listener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DeviceBindCatEyeActivity.onBindDialog4200(activity, dialogInterface, i);
    }
}
