/*
 * Routes clicks on any view it is attached to into the static YooseeAlarmSetFragment.onViewClick,
 * passing the bound fragment and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;

final class AlarmClickListener implements View.OnClickListener {

    private final YooseeAlarmSetFragment fragment;

    private AlarmClickListener(YooseeAlarmSetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new instance on every call.
     */
    public static View.OnClickListener of(YooseeAlarmSetFragment fragment) {
        return new AlarmClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        YooseeAlarmSetFragment.onViewClick(fragment, view);
    }
}
