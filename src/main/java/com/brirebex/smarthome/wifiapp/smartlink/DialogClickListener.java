/*
 * A DialogInterface.OnClickListener that passes the dialog and the clicked index, unchanged, with
 * the activity, to BindDeviceWifiSmartlinkActivity.onDialogClick. The index is a negative button
 * constant or an item position, depending on how the dialog was built.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener   {
    private final BindDeviceWifiSmartlinkActivity activity;

    private DialogClickListener(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        this.activity = bindDeviceWifiActivity;
    }

    public static DialogInterface.OnClickListener create(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        return new DialogClickListener(bindDeviceWifiActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BindDeviceWifiSmartlinkActivity.onDialogClick(this.activity, dialogInterface, i);
    }
}
