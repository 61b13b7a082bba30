/*
 * Click handler for the save button in a schedule row; it only calls the activity's saveTimer,
 * which checks the rows and sends the request.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {

    private final DeviceSetTimerActivity activity;

    private SaveClickListener(DeviceSetTimerActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DeviceSetTimerActivity activity) {
        return new SaveClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.saveTimer();
    }
}
