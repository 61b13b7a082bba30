/*
 * Forwards checked-state changes from a compound button to the static
 * YooseeAlarmSetFragment.onAlarmCheckedChanged, along with the fragment bound when the listener
 * was made.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.widget.CompoundButton;

final class AlarmCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final YooseeAlarmSetFragment fragment;

    private AlarmCheckListener(YooseeAlarmSetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a new listener, and the private constructor makes this the only way to
     * create one.
     */
    public static CompoundButton.OnCheckedChangeListener of(YooseeAlarmSetFragment fragment) {
        return new AlarmCheckListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        YooseeAlarmSetFragment.onAlarmCheckedChanged(fragment, button, isChecked);
    }
}
