/*
 * Adapts a dialog item click into a call to SettingAlarmActivity.onSelectItemUpdate, passing along
 * the item labels captured when the listener was made.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.DialogInterface;

final class AlarmItemClickListener implements DialogInterface.OnClickListener {

    /**
     * The same array instance given to create. It is stored without copying, so the activity can
     * map the clicked index to a label.
     */
    private final String[] items;
    private final SettingAlarmActivity activity;

    private AlarmItemClickListener(SettingAlarmActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public static DialogInterface.OnClickListener create(SettingAlarmActivity activity, String[] items) {
        return new AlarmItemClickListener(activity,items);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the clicked index the dialog reports. It is forwarded unchanged, together with
        // the dialog and the items.
        activity.onSelectItemUpdate(items, dialog, which);
    }
}
