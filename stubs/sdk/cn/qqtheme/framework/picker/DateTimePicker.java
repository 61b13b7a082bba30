// Stand-in for AndroidPicker's DateTimePicker, over the platform's DatePickerDialog and
// TimePickerDialog: picks a date within a range, then a time, and hands both on as strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int HOUR_24 = 3;
    public static final int HOUR_12 = 4;

    /** Marker of the listeners that setOnDateTimePickListener takes. */
    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final Activity activity;
    private final int timeMode;
    private final Calendar rangeStart = Calendar.getInstance();
    private final Calendar rangeEnd = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private OnDateTimePickListener listener;
    private boolean canceledOnTouchOutside;
    private Dialog showing;

    /** dateMode: only YEAR_MONTH_DAY; timeMode: HOUR_24 or HOUR_12. Months are 1-based throughout. */
    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        // dateMode is ignored in this stub, so every picker asks for year, month and day, whereas
        // the library's picker changes which date columns it shows by mode.
        this.activity = activity;
        this.timeMode = timeMode;
        rangeStart.set(1970, 0, 1, 0, 0, 0);
        rangeEnd.set(2100, 11, 31, 23, 59, 59);
    }

    public void setDateRangeStart(int year, int month, int day) {
        rangeStart.set(year, month - 1, day, 0, 0, 0);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        rangeEnd.set(year, month - 1, day, 23, 59, 59);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected.set(year, month - 1, day, hour, minute, 0);
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.listener = listener;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isShowing() {
        return showing != null && showing.isShowing();
    }

    public void show() {
        // A platform date dialog followed by a separate time dialog stands in for the library's
        // single picker, which shows date and time together. Backing out of the time dialog leaves
        // the new date in selected and calls no listener.
        final DatePickerDialog dateDialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            selected.set(year, month, dayOfMonth);
            showTimeDialog();
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dateDialog.getDatePicker().setMinDate(rangeStart.getTimeInMillis());
        dateDialog.getDatePicker().setMaxDate(rangeEnd.getTimeInMillis());
        showDialog(dateDialog);
    }

    private void showTimeDialog() {
        final TimePickerDialog timeDialog = new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
            selected.set(Calendar.MINUTE, minute);
            if (listener instanceof OnYearMonthDayTimePickListener) {
                ((OnYearMonthDayTimePickListener) listener).onDateTimePicked(
                        String.valueOf(selected.get(Calendar.YEAR)),
                        twoDigits(selected.get(Calendar.MONTH) + 1),
                        twoDigits(selected.get(Calendar.DAY_OF_MONTH)),
                        twoDigits(hourOfDay),
                        twoDigits(minute));
            }
        }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), timeMode != HOUR_12);
        showDialog(timeDialog);
    }

    private void showDialog(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        showing = dialog;
        dialog.show();
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
