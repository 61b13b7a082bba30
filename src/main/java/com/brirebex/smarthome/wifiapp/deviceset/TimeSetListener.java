/*
 * Receives the time picked in the dialog, stores it on the schedule row through setTime, and asks
 * the adapter to re-bind that row so its time text is redrawn.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.brirebex.smarthome.device.control.TimerSchedule;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final DeviceSetTimerActivity activity;
    private final TimerSchedule timerItem;
    private final int position;

    private TimeSetListener(DeviceSetTimerActivity activity, TimerSchedule timerItem, int position) {
        this.activity = activity;
        this.timerItem = timerItem;
        this.position = position;
    }

    public static TimePickerDialog.OnTimeSetListener create(DeviceSetTimerActivity activity,
                                                            TimerSchedule timerItem, int position) {
        return new TimeSetListener(activity, timerItem, position);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        timerItem.setTime(hourOfDay, minute);

        // The refresh is skipped when the adapter was never created; the position comes from bind
        // time, so it refers to the row as it was when the dialog opened.
        if (null != activity.recyclerAdapter) {
            activity.recyclerAdapter.notifyItemChanged(position);
        }
    }
}
