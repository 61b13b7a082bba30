/*
 * Listens for tick changes in a multi-choice dialog. Each toggle passes the checkedItems array,
 * the dialog, the item position and its new checked state to
 * BindDeviceWifiSmartlinkActivity.onMultiChoiceClick, and the listener holds no activity
 * reference.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.content.DialogInterface;

final class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
    private final boolean[] checkedItems;

    private MultiChoiceClickListener(boolean[] checkedItems) {
        this.checkedItems = checkedItems;
    }

    public static DialogInterface.OnMultiChoiceClickListener create(boolean[] checkedItems) {
        return new MultiChoiceClickListener(checkedItems);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
        BindDeviceWifiSmartlinkActivity.onMultiChoiceClick(this.checkedItems, dialogInterface, i, isChecked);
    }
}
