/*
 * Click handler for a row's on/off icon: it flips the schedule's enabled flag and swaps the icon
 * to match, without re-binding the row through the adapter.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.view.View;
import android.widget.ImageView;

import com.brirebex.smarthome.device.control.TimerSchedule;
import com.brirebex.smarthome.wifiapp.R;

final class UseClickListener implements View.OnClickListener {

    private final TimerSchedule timerItem;
    private final ImageView useIcon;

    private UseClickListener(TimerSchedule timerItem, ImageView useIcon) {
        this.timerItem = timerItem;
        this.useIcon = useIcon;
    }

    public static View.OnClickListener create(final TimerSchedule timerItem, final ImageView useIcon) {
        return new UseClickListener(timerItem, useIcon);
    }

    @Override
    public void onClick(View v) {
        timerItem.toggleEnabled();

        // The icon is chosen from the flag after the toggle, so it shows the new state.
        useIcon.setImageResource(timerItem.enabled
                ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
    }
}
