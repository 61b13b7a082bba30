/*
 * Relays a date-time pick from the picker library, which arrives as separate year, month, day,
 * hour and minute strings, to YseeTimesetFragment.onTimePicked along with the bound fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

final class TimesetPickerListener implements cn.qqtheme.framework.picker.DateTimePicker.OnYearMonthDayTimePickListener {

    private final YseeTimesetFragment fragment;

    private TimesetPickerListener(YseeTimesetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener on each call.
     */
    public static cn.qqtheme.framework.picker.DateTimePicker.OnYearMonthDayTimePickListener of(YseeTimesetFragment fragment) {
        return new TimesetPickerListener(fragment);
    }

    @Override
    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
        YseeTimesetFragment.onTimePicked(fragment, year, month, day, hour, minute);
    }
}
