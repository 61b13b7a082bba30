/*
 * Sends a compound button's new checked state to YooseeAlarmSetFragment.onAlarmToggled along with
 * the bound fragment. It has the same shape as AlarmCheckListener but calls a different handler.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.widget.CompoundButton;

final class AlarmToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final YooseeAlarmSetFragment fragment;

    private AlarmToggleListener(YooseeAlarmSetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a fresh listener on each call.
     */
    public static CompoundButton.OnCheckedChangeListener of(YooseeAlarmSetFragment fragment) {
        return new AlarmToggleListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        YooseeAlarmSetFragment.onAlarmToggled(fragment, button, isChecked);
    }
}
