/*
 * Click handler for one weekday icon in a schedule row. It toggles that day on the schedule and
 * redraws only that icon, using the activity's on and off icon arrays.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.view.View;
import android.widget.ImageView;

import com.brirebex.smarthome.device.control.TimerSchedule;

final class WeekClickListener implements View.OnClickListener {

    private final DeviceSetTimerActivity activity;
    private final TimerSchedule timerItem;
    /**
     * Day number from 1 to 7, not an adapter position; it is passed to toggleDay and
     * isDaySelected.
     */
    private final int position;
    private final ImageView weekIcon;

    private WeekClickListener(DeviceSetTimerActivity activity, TimerSchedule timerItem,
                              int position, ImageView weekIcon) {
        this.activity = activity;
        this.timerItem = timerItem;
        this.position = position;
        this.weekIcon = weekIcon;
    }

    public static View.OnClickListener create(final DeviceSetTimerActivity activity,
                                              final TimerSchedule timerItem,
                                              final int position, final ImageView weekIcon) {
        return new WeekClickListener(activity, timerItem, position, weekIcon);
    }

    @Override
    public void onClick(View v) {
        timerItem.toggleDay(position);

        if (timerItem.isDaySelected(position)) {
            // Days are 1-based and the arrays 0-based, so day 3 uses index 2.
            weekIcon.setImageResource(activity.weekOnIcons[position - 1]);
        } else {
            weekIcon.setImageResource(activity.weekOffIcons[position - 1]);
        }
    }
}
