/*
 * Full-width dialog anchored to the bottom that lets the user pick a date and a time, then reports
 * the chosen moment as epoch milliseconds. The year, month, day, hour and minute fields start at
 * the current moment in onActivityCreated. The static onDateSet and onTimeSet overwrite them from
 * the system pickers, and getTimeMillis combines them when the confirm button is pressed. Callers
 * attach the confirm and cancel actions through chainable setters. Either may be left null, and
 * that button's click is then ignored here.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseDialogFragment;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Calendar;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 语音消息-时间设置弹出框
 */
public class EditTimeSetFragment extends BaseDialogFragment {

    /**
     * Receives getTimeMillis() when confirm is clicked; if it is null, the confirm click is
     * ignored.
     */
    private Action1<Long> confirmListener;
    private Action0 cancelListener;


    public static EditTimeSetFragment newInstance(Bundle args) {
        EditTimeSetFragment fragment = new EditTimeSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the dialog to the bottom-start edge; onConfigWindow then sets its width and height.
        setGravity(Gravity.START | Gravity.BOTTOM);
    }

    /**
     * Returns this so it can be chained after newInstance together with setOnCancelListener.
     */
    public EditTimeSetFragment setOnConfirmListener(Action1<Long> listener) {
        this.confirmListener = listener;
        return this;
    }

    public EditTimeSetFragment setOnCancelListener(Action0 listener) {
        this.cancelListener = listener;
        return this;
    }

    @BindView(R.id.selectDateTv)
    TextView selectDateTv;
    @BindView(R.id.selectTimeTv)
    TextView selectTimeTv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews();
    }

    /**
     * Holds the picked date and time. month is zero-based, as Calendar and DatePickerDialog use
     * it, so May is stored as 4. All five are zero until onActivityCreated fills them.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int[] date = DateUtils.getCurrentDate();
        year = date[0];
        // Made zero-based so it matches what onDateSet stores and what Calendar.set expects; the
        // label below adds one back.
        month = date[1] - 1;
        day = date[2];

        int[] time = DateUtils.getCurrentTime();
        hour = time[0];
        minute = time[1];

        selectDateTv.setText(year + "年" + (month + 1) + "月" + day + "日");
        // Minutes are not zero-padded, so 9:05 shows as 9时5分.
        selectTimeTv.setText(hour + "时" + minute + "分");
    }

    @Override
    public void onContentViewReady(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voidce_timeset_edit;
    }

    @OnClick({R.id.cancelTV, R.id.okSubmitTv,
            R.id.selectDateTv, R.id.selectTimeTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelTV:
                if (cancelListener != null) {
                    cancelListener.call();
                }
                break;
            case R.id.okSubmitTv:
                if (confirmListener != null) {
                    // If no picker was used, these are still the values set when the dialog
                    // opened.
                    confirmListener.call(getTimeMillis());
                }
                break;
            case R.id.selectDateTv:
                // The picker always starts at today rather than at the last choice. The stored date
                // changes only when a date is set, so dismissing the picker keeps it.
                int[] date = DateUtils.getCurrentDate();

                // DatePickerDialog 的月份从 0 开始
                DatePickerDialog datePicker = new DatePickerDialog(getActivity(),
                        EditTimeDateSetListener.create(this), date[0], date[1] - 1, date[2]);
                datePicker.show();

                break;
            case R.id.selectTimeTv:

                // Like the date case, the picker starts at now and the stored time changes only
                // when a time is set.
                int[] time = DateUtils.getCurrentTime();

                TimePickerDialog timePicker = new TimePickerDialog(getActivity(),
                        EditTimeTimeSetListener.create(this), time[0], time[1],
                        true);
                timePicker.show();


                break;
            default:
                break;
        }
    }

    /**
     * 日期选择回调
     */
    static void onDateSet(EditTimeSetFragment fragment, DatePicker picker, int year, int month, int day) {
        // Stores the picker's values in the fields that getTimeMillis reads and refreshes the
        // label. month arrives zero-based, e.g. 2 for March, which the label shows as 3月.
        fragment.year = year;
        fragment.month = month;
        fragment.day = day;
        fragment.selectDateTv.setText(year + "年" + (month + 1) + "月" + day + "日");
    }

    /**
     * 时间选择回调
     */
    static void onTimeSet(EditTimeSetFragment fragment, TimePicker picker, int hour, int minute) {
        // Updates the fields and label the same way; for example, 14 and 3 show as 14时3分.
        fragment.hour = hour;
        fragment.minute = minute;
        fragment.selectTimeTv.setText(hour + "时" + minute + "分");
    }


    /**
     * 获取所选时间的时间戳
     */
    public long getTimeMillis() {
        Calendar calendar = Calendar.getInstance();// 获得一个日历的实例
        // Calendar.set leaves seconds and milliseconds as getInstance filled them, so the result
        // carries the current second and millisecond, not zero. The device's default time zone is
        // used.
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }


    @Override
    protected int getInsetMargin() {
        return 0;
    }

    @Override
    protected void onConfigWindow(android.view.WindowManager.LayoutParams lp) {
        super.onConfigWindow(lp);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A fixed 203dp height, converted to pixels for the screen's density. A dimAmount of 0
        // leaves the content behind the dialog undimmed.
        lp.height = DensityUtils.dp2px(getActivity(), 203);
        lp.dimAmount = 0f;
    }
}
