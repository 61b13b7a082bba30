/*
 * Shows a dialog with a start and an end value, either two yyyy-MM-dd dates or two times of day.
 * When the positive button is pressed, both strings go to a callback. Initial values come from the
 * newInstance arguments or from setDateRange; if those are missing, onActivityCreated fills in
 * defaults. Tapping either value opens a cached system date or time picker, seeded by parsing the
 * shown text, and its listener checks the pick against the other shown value before writing it
 * back. The pickers, the ordering checks and the final callback all read the text views, so those
 * views hold the current state.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseDialogFragment;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action2;

public class DoubleDateTimePicketFragment extends BaseDialogFragment {

    /**
     * 日期
     */
    public static final int TYPE_DATE = 0;
    /**
     * 时间段
     */
    public static final int TYPE_TIME = 1;


    //开始名称
    @BindView(R.id.startDateTitleTV)
    TextView startDateTV;
    //开始描述
    @BindView(R.id.startDateDscTv)
    TextView startDateDscTv;

    // 结束日期
    @BindView(R.id.endDateTitleTV)
    TextView endDateTv;
    @BindView(R.id.endDateDescTv)
    TextView endDateDescTv;

    /**
     * Mode switch that newInstance writes into the arguments and onCreate reads back. Any value
     * other than TYPE_DATE opens time pickers and gets the time-mode titles, but only TYPE_TIME
     * gets seconds padding and initial values in onActivityCreated.
     */
    int type = TYPE_DATE;

    /**
     * Initial start and end text. When setDateRange fills both before onCreate, onCreate keeps
     * them instead of reading the arguments.
     */
    String startDateStr;
    String endDateStr;

    /**
     * Each picker is created on first use and then reused, so it keeps the Context and listener it
     * was built with and only has its shown value updated.
     */
    DatePickerDialog startDatePickerDialog;
    DatePickerDialog endDatePickerDialog;

    TimePickerDialog startTimePickerDialog;
    TimePickerDialog endTimePickerDialog;

    /**
     * Receives the final start and end text; while it is null, the positive button just closes the
     * dialog.
     */
    Action2<String, String> callback;


    /**
     * Stores the values under the keys that onCreate reads. A null or empty start or end leads
     * onActivityCreated to show defaults for both sides instead.
     */
    public static DoubleDateTimePicketFragment newInstance(int type, String startDate, String endDate) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        args.putString("startDateStr", startDate);
        args.putString("endDateStr", endDate);

        DoubleDateTimePicketFragment fragment = new DoubleDateTimePicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置开始与结束的日期或时间
     *
     * @param startDate 开始值
     * @param endDate   结束值
     */
    public void setDateRange(String startDate, String endDate) {
        // The values are applied only when both are non-empty. This writes into the bound text
        // views once they exist; before that, onActivityCreated shows the stored values.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            this.startDateStr = startDate;
            this.endDateStr = endDate;
            if (startDateDscTv != null && endDateDescTv != null) {
                startDateDscTv.setText(startDateStr);
                endDateDescTv.setText(endDateStr);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The current field is the fallback, so a missing key keeps TYPE_DATE.
        type = arguments.getInt("type", type);
        // If both values are already set, for example by setDateRange before the fragment was
        // created, they win over the arguments. Otherwise both are taken from the arguments, which
        // replaces a single value that was set on its own.
        if (!TextUtils.isEmpty(startDateStr) && !TextUtils.isEmpty(endDateStr)) {
        } else {
            startDateStr = arguments.getString("startDateStr", startDateStr);
            endDateStr = arguments.getString("endDateStr", endDateStr);
        }
        setMatchParentWidth(false);

    }

    @Override
    protected int getLayoutId() {
        // The layout is inflated in onCreateDialog instead.
        return 0;
    }

    @Override
    public void onContentViewReady(View view) {

    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_double_datepicker, null, false);
        // Fills the four text views and wires clicks on the two description views to onClick;
        // every later step, including onActivityCreated, needs this binding.
        ButterKnife.bind(this, view);

        builder.setView(view)
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> {
                    if (callback != null) {
                        // Reads the shown text rather than the fields, so it reflects every pick
                        // made in the dialog.
                        String start = startDateDscTv.getText().toString();
                        String end = endDateDescTv.getText().toString();
                        // 时间段只选到分钟时补上秒
                        if (type == TYPE_TIME) {
                            // A picker result is HH:mm, five characters long. The start becomes
                            // the first second of that minute and the end its last, so "09:05"
                            // becomes "09:05:00" and "18:30" becomes "18:30:59"; text already in
                            // HH:mm:ss passes unchanged.
                            if (start.length() == 5) {
                                start = start + ":00";
                            }
                            if (end.length() == 5) {
                                end = end + ":59";
                            }
                        }
                        callback.call(start, end);
                    }
                })
                .setNegativeButton(R.string.cancel, null);

        // Any type other than TYPE_DATE gets the time-mode title and relabels both title views.
        if (type == TYPE_DATE) {
            builder.setTitle("\u9009\u62e9\u65e5\u671f");
        } else {
            builder.setTitle("\u9009\u62e9\u65f6\u95f4\u6bb5");
            startDateTV.setText("\u5f00\u59cb\u65f6\u95f4");
            endDateTv.setText("\u7ed3\u675f\u65f6\u95f4");
        }

        // Create the AlertDialog object and return it
        final AlertDialog dialog = builder.create();
        // Taps outside the dialog do not dismiss it, so it closes only through its buttons or
        // back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Override
    public void initViews() {
        // Relabels the title views for TYPE_TIME; the views must already be bound here.
        if (type == TYPE_TIME) {
            startDateTV.setText("\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
            endDateTv.setText("\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateDialog has bound the views. Stored values are shown only when both
        // are non-empty; otherwise both sides get defaults, so one missing value also replaces the
        // other.
        switch (type) {
            case TYPE_DATE:
                if (!TextUtils.isEmpty(startDateStr) && !TextUtils.isEmpty(endDateStr)) {
                    startDateDscTv.setText(startDateStr);
                    endDateDescTv.setText(endDateStr);
                } else {
                    final int[] currentDate = DateUtils.getCurrentDate();
                    startDateDscTv.setText(formatDate(currentDate[0], currentDate[1], currentDate[2]));
                    // 结束日期默认为一个月后
                    Calendar end = Calendar.getInstance();
                    // Calendar months start at 0, while the array and formatDate use 1 to 12,
                    // hence the -1 here and the +1 when reading back. Adding a month keeps the day
                    // when it exists and otherwise clamps it, so a 31st followed by a 30-day month
                    // gives the 30th, and December rolls into January of the next year.
                    end.set(currentDate[0], currentDate[1] - 1, currentDate[2]);
                    end.add(Calendar.MONTH, 1);
                    endDateDescTv.setText(formatDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH)));
                }
                break;
            case TYPE_TIME:

                if (!TextUtils.isEmpty(startDateStr) && !TextUtils.isEmpty(endDateStr)) {
                    startDateDscTv.setText(startDateStr);
                    endDateDescTv.setText(endDateStr);
                } else {
                    // Default time range. Both values carry seconds, so the positive button passes
                    // them unchanged.
                    startDateDscTv.setText("08:30:00");
                    endDateDescTv.setText("18:30:59");
                }

                break;

        }


    }


    @OnClick({R.id.startDateDscTv, R.id.endDateDescTv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.startDateDscTv: {
                // The shown text seeds the picker so it opens on the current value; this local
                // shadows the field.
                String startDateStr = startDateDscTv.getText().toString();
                if (type == TYPE_DATE) {

                    showStartDatePicker(getActivity(), startDateStr);
                } else {
                    showStartTimePicker(getActivity(), startDateStr);

                }


            }
            break;
            case R.id.endDateDescTv: {
                String endDateStr = endDateDescTv.getText().toString();
                if (type == TYPE_DATE) {

                    showEndDatePicker(getActivity(), endDateStr);
                } else {
                    showEndTimePicker(getActivity(), endDateStr);

                }

            }
            break;
        }

    }

    /**
     * @param startDate yyyy-MM-dd
     *
     * @return 年、月、日；无法解析时为 {@link DateUtils#getCurrentDate()}
     */

    int[] parseDate(String startDate) {
        // Empty text, or text for which DateUtils.parseLocalDate returns null, falls back to
        // DateUtils.getCurrentDate(), so a malformed value opens the picker there instead of
        // failing.
        final int[] date;
        if (!TextUtils.isEmpty(startDate)) {
            final org.threeten.bp.LocalDate localDate = DateUtils.parseLocalDate(startDate, "yyyy-MM-dd");
            if (localDate != null) {

                // getMonthValue is 1 to 12, which matches the callers' date[1] - 1 for the 0-based
                // DatePickerDialog month.
                date = new int[]{localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth()};

            } else {
                date = DateUtils.getCurrentDate();
            }
        } else {
            date = DateUtils.getCurrentDate();
        }
        return date;
    }

    /**
     * Parses HH:mm when the text is exactly five characters and HH:mm:ss otherwise, returning
     * hour, minute and second. Empty or unparsable text falls back to DateUtils.getCurrentTime(),
     * and callers use only the hour and minute.
     */
    int[] parseTime(String startTime) {
        final int[] time;
        if (!TextUtils.isEmpty(startTime)) {
            final org.threeten.bp.LocalTime localTime = DateUtils.parseLocalTime(startTime, startTime.length() == 5 ? "HH:mm" : "HH:mm:ss");
            if (localTime != null) {

                time = new int[]{localTime.getHour(), localTime.getMinute(), localTime.getSecond()};

            } else {
                time = DateUtils.getCurrentTime();
            }
        } else {
            time = DateUtils.getCurrentTime();
        }
        return time;
    }

    /**
     * After the first call the same dialog is only moved to the parsed date and shown again.
     */
    void showStartDatePicker(Context context, String startDate) {

        final int[] date = parseDate(startDate);
        if (startDatePickerDialog == null) {

            startDatePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
                // The start may not be before today and may not be after the shown end; an equal
                // end passes. A rejected pick shows a message and leaves the text unchanged.
                org.threeten.bp.LocalDate today = org.threeten.bp.LocalDate.now();
                // 开始日期不能早于今天
                if (org.threeten.bp.LocalDate.of(year, monthOfYear + 1, dayOfMonth).isBefore(today)) {
                    ToastUtils.show(BaseContext.getString2(R.string.addshare_time_set_valid_msg));
                } else {
                    String picked = formatDate(year, monthOfYear + 1, dayOfMonth);
                    // Zero-padded yyyy-MM-dd text sorts in the same order as the dates, so a plain
                    // string compare orders them.
                    if (picked.compareTo(endDateDescTv.getText().toString()) > 0) {
                        ToastUtils.show(getString(R.string.addshare_time_set_msg));
                    } else {
                        startDateDscTv.setText(picked);
                    }
                }
            }, date[0], date[1] - 1, date[2]);

            startDatePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            startDatePickerDialog.updateDate(date[0], date[1] - 1, date[2]);
        }

        startDatePickerDialog.show();


    }

    /**
     * Zero-pads month and day to two digits, so month 3 and day 5 give "-03-05" after the year.
     * The year is written as is, so string order matches date order only for four-digit years.
     */
    String formatDate(int year, int month, int day) {
        return String.valueOf(year) + '-' + (month < 10 ? "0" : "") + month + '-' + (day < 10 ? "0" : "") + day;
    }

    /**
     * Cached like showStartDatePicker. The end may equal the start but not come before it, and
     * unlike the start it has no check against today.
     */
    void showEndDatePicker(Context context, String startDate) {

        final int[] date = parseDate(startDate);
        if (endDatePickerDialog == null) {

            endDatePickerDialog = new DatePickerDialog(context,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        String picked = formatDate(year, monthOfYear + 1, dayOfMonth);
                        if (picked.compareTo(startDateDscTv.getText().toString()) < 0) {
                            ToastUtils.show(getString(R.string.addshare_time_set_msg));
                        } else {
                            endDateDescTv.setText(picked);
                        }
                    }, date[0], date[1] - 1, date[2]);

            endDatePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            endDatePickerDialog.updateDate(date[0], date[1] - 1, date[2]);
        }

        endDatePickerDialog.show();


    }

    /**
     * Uses the 24-hour view and takes only hour and minute, so seconds in the shown text play no
     * part in seeding.
     */
    void showStartTimePicker(Context context, String startTime) {

        final int[] time = parseTime(startTime);
        if (startTimePickerDialog == null) {


            startTimePickerDialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {
                String picked = formatTime(hourOfDay, minute);
                // A start that sorts after the shown end text is refused with a message; equal
                // text passes.
                if (picked.compareTo(endDateDescTv.getText().toString()) > 0) {
                    ToastUtils.show(getString(R.string.addshare_time_set_msg));
                } else {
                    startDateDscTv.setText(picked);
                }
            }, time[0], time[1], true);


            startTimePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            startTimePickerDialog.updateTime(time[0], time[1]);
        }

        startTimePickerDialog.show();


    }

    /**
     * Zero-pads both parts, so (9, 5) gives "09:05"; the five-character result is what parseTime
     * and the positive button test for.
     */
    String formatTime(int hour, int minute) {
        return (hour < 10 ? "0" : "") + hour + ':' + (minute < 10 ? "0" : "") + minute;
    }

    /**
     * Mirrors showStartTimePicker for the end view and refuses a pick that sorts before the shown
     * start text.
     */
    void showEndTimePicker(Context context, String endTime) {
        final int[] time = parseTime(endTime);
        if (endTimePickerDialog == null) {


            endTimePickerDialog = new TimePickerDialog(context,
                    (view, hourOfDay, minute) -> {
                        String picked = formatTime(hourOfDay, minute);
                        if (picked.compareTo(startDateDscTv.getText().toString()) < 0) {
                            ToastUtils.show(getString(R.string.addshare_time_set_msg));
                        } else {
                            endDateDescTv.setText(picked);
                        }
                    }, time[0], time[1], true);


            endTimePickerDialog.setCanceledOnTouchOutside(false);
        } else {

            endTimePickerDialog.updateTime(time[0], time[1]);
        }

        endTimePickerDialog.show();


    }

    /**
     * 设置完成日期时间回调
     */
    public void setOnDateTimeSetListener(Action2<String, String> callback) {
        // The callback lives only in this field, so each new instance needs it set before the
        // positive button can deliver anything.
        this.callback = callback;
    }
}
