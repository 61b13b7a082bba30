package com.brirebex.smarthome.wifiapp.scene;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

/**
 * Captures the ViewHolder the time is picked for, so the result stays tied to it; TimePickerDialog
 * reports hour 0 to 23 and minute 0 to 59, forwarded unchanged to onTimeSet.
 */
final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final SceneTimeSetSelctActivity activity;
    private final ViewHolder holder;

    private TimeSetListener(SceneTimeSetSelctActivity sceneTimeSetSelctActivity, ViewHolder viewHolder) {
        this.activity = sceneTimeSetSelctActivity;
        this.holder = viewHolder;
    }

    public static TimePickerDialog.OnTimeSetListener create(SceneTimeSetSelctActivity sceneTimeSetSelctActivity, ViewHolder viewHolder) {
        return new TimeSetListener(sceneTimeSetSelctActivity, viewHolder);
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int i, int i2) {
        SceneTimeSetSelctActivity.onTimeSet(this.activity, this.holder, timePicker, i, i2);
    }
}
