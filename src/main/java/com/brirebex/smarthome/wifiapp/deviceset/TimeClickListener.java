/*
 * Click handler for the time area of a schedule row. It opens a 24-hour TimePickerDialog set to
 * the row's current hour and minute. It passes a TimeSetListener that writes the picked time back
 * to the same row.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.app.TimePickerDialog;
import android.view.View;

import com.brirebex.smarthome.device.control.TimerSchedule;

final class TimeClickListener implements View.OnClickListener {

    private final DeviceSetTimerActivity activity;
    private final TimerSchedule timerItem;
    /**
     * Adapter position of the row, captured when it was bound; it is handed on so that row can be
     * refreshed after a time is set.
     */
    private final int position;

    private TimeClickListener(DeviceSetTimerActivity activity, TimerSchedule timerItem, int position) {
        this.activity = activity;
        this.timerItem = timerItem;
        this.position = position;
    }

    public static View.OnClickListener create(final DeviceSetTimerActivity activity,
                                                     final TimerSchedule timerItem, final int position) {
        return new TimeClickListener(activity, timerItem, position);
    }

    @Override
    public void onClick(View v) {
        new TimePickerDialog(activity,
                TimeSetListener.create(activity, timerItem, position),
                timerItem.hour, timerItem.minute, true).show();
    }
}
