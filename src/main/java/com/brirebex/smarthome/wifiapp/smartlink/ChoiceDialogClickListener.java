/*
 * A button listener for a multi-choice dialog. On click it passes the activity, the checkedItems
 * array and the list, plus the dialog and the clicked index, to
 * BindDeviceWifiSmartlinkActivity.onChoiceClick.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.content.DialogInterface;

import java.util.List;

final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
    private final BindDeviceWifiSmartlinkActivity activity;
    /**
     * The array is stored by reference, not copied. onChoiceClick therefore sees its contents as
     * they are at click time, not at creation.
     */
    private final boolean[] checkedItems;
    private final List list;

    private ChoiceDialogClickListener(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity, boolean[] checkedItems, List list) {
        this.activity = bindDeviceWifiActivity;
        this.checkedItems = checkedItems;
        this.list = list;
    }

    public static DialogInterface.OnClickListener create(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity, boolean[] checkedItems, List list) {
        return new ChoiceDialogClickListener(bindDeviceWifiActivity, checkedItems, list);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BindDeviceWifiSmartlinkActivity.onChoiceClick(this.activity, this.checkedItems, this.list, dialogInterface, i);
    }
}
