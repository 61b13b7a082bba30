/*
 * Dialog button listener that gives CatEyeCallActivity.onCallDialog4900 the activity, the
 * DeviceUUIDInfo array captured at creation, the dialog and the pressed button's index.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import android.content.DialogInterface;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

final class CallDialog4900Listener implements DialogInterface.OnClickListener {

    private final CatEyeCallActivity activity;
    private final DeviceUUIDInfo[] infos;

    private CallDialog4900Listener(
            CatEyeCallActivity activity,
            DeviceUUIDInfo[] infos) {
        this.activity = activity;
        // The array reference is kept as passed, without a copy, so any later change to its
        // elements is what the handler sees when the click happens.
        this.infos = infos;
    }

    public static DialogInterface.OnClickListener create(CatEyeCallActivity activity, DeviceUUIDInfo[] infos) {
        return new CallDialog4900Listener(activity, infos);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CatEyeCallActivity.onCallDialog4900(activity, infos, dialogInterface, i);
    }
}
