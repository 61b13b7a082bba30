/*
 * Bridges a DatePickerDialog to one SceneTimeCondSelctActivity, so the chosen date reaches the
 * static onDateSet with the captured activity put first.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * DatePickerDialog reports the month zero-based (0 to 11); it reaches onDateSet unchanged along
 * with the year and day.
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final SceneTimeCondSelctActivity activity;

    private DateSetListener(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        this.activity = sceneTimeCondSelctActivity;
    }

    public static DatePickerDialog.OnDateSetListener create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        return new DateSetListener(sceneTimeCondSelctActivity);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The arguments are year, month and day of month, in the order DatePickerDialog supplies
        // them; for example, the fourth month arrives as i2 = 3.
        SceneTimeCondSelctActivity.onDateSet(this.activity, datePicker, i, i2, i3);
    }
}
