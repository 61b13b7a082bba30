/*
 * Dialog button listener that hands the dialog and the pressed button's index to
 * CatEyeCallActivity.onCallDialog5000, along with the activity captured by create.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import android.content.DialogInterface;

final class CallDialog5000Listener implements DialogInterface.OnClickListener {

    private final CatEyeCallActivity activity;

    private CallDialog5000Listener(CatEyeCallActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(CatEyeCallActivity activity) {
        return new CallDialog5000Listener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CatEyeCallActivity.onCallDialog5000(activity, dialogInterface, i);
    }
}
