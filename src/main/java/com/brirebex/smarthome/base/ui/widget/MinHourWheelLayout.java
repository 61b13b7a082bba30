/*
 * Combines an hour wheel (0 to 23) and a minute wheel (0 to 59), inflated from a layout, into a
 * time picker that reports its choice as a zero-padded "HH:mm" string. The constructor inflates
 * the layout and fills both wheels. Each wheel's select and scroll-finish events post a deferred
 * main-thread task that pairs that wheel's reported text with the other wheel's current selection,
 * then hands the result to the callback set through setSelectPeriodTextAct. getSelectTimePeriod
 * builds the same string on demand, and both paths pad through formatTwoDigits.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.Locale;

import rx.functions.Action0;
import rx.functions.Action1;

public class MinHourWheelLayout extends RelativeLayout {

    RelativeLayout rootView;

    WheelView hourWheel, minuteWheel;

    public void setSelectPeriodTextAct(Action1<String> periodCallback) {
        this.periodCallback = periodCallback;
    }

    /**
     * Optional receiver of "HH:mm" strings; while it is null, every wheel event is dropped.
     */
    Action1<String> periodCallback;

    public MinHourWheelLayout(Context context) {
        this(context, null);
    }

    public MinHourWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinHourWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout and returns this view itself, so the
        // cast to RelativeLayout holds.
        rootView = (RelativeLayout) inflate(context,
                R.layout.layout_minhour_whellview, this);
        // Must run after inflation, because the wheels are looked up inside the inflated layout.
        initWheels();
    }

    void initWheels() {
        hourWheel = ButterKnife.findById(rootView, R.id.wheelView);
        minuteWheel = ButterKnife.findById(rootView, R.id.wheelView2);
        ArrayList<String> hourWheelData = new ArrayList<>();
        ArrayList<String> minuteWheelData = new ArrayList<>();
        // Wheel labels are unpadded ("0" to "59"); padding is added only when a time is reported.
        for (int i = 0; i < 60; i++) {
            minuteWheelData.add(i + "");
        }
        for (int i = 0; i < 24; i++) {
            hourWheelData.add(i + "");
        }
        hourWheel.setData(hourWheelData);
        minuteWheel.setData(minuteWheelData);
        // Both hour events build the same string: the hour text from the event plus whatever the
        // minute wheel currently shows.
        hourWheel.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void onSelected(int index, String text) {
                // periodCallback is read when the deferred task runs, not when the event fires, so
                // a callback set or cleared in between is the one used.
                RxTasks.runDelayedOnMain(20, new Action0() {
                    @Override
                    public void call() {
                        if (periodCallback != null) {
                            periodCallback.call(formatTwoDigits(text) + ":" + formatTwoDigits(minuteWheel.getSelectedText()));
                        }
                    }
                });
            }

            @Override
            public void onScrollFinished(int index, String text) {
                RxTasks.runDelayedOnMain(20, new Action0() {
                    @Override
                    public void call() {
                        if (periodCallback != null) {
                            periodCallback.call(formatTwoDigits(text) + ":" + formatTwoDigits(minuteWheel.getSelectedText()));
                        }
                    }
                });

            }
        });
        // Mirror of the hour listener: the minute text comes from the event and the hour from
        // hourWheel's current selection.
        minuteWheel.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void onSelected(int index, String text) {
                RxTasks.runDelayedOnMain(20, new Action0() {
                    @Override
                    public void call() {
                        if (periodCallback != null) {
                            periodCallback.call(formatTwoDigits(hourWheel.getSelectedText()) + ":" + formatTwoDigits(text));
                        }
                    }
                });

            }

            @Override
            public void onScrollFinished(int index, String text) {
                RxTasks.runDelayedOnMain(20, new Action0() {
                    @Override
                    public void call() {
                        if (periodCallback != null) {
                            periodCallback.call(formatTwoDigits(hourWheel.getSelectedText()) + ":" + formatTwoDigits(text));
                        }
                    }
                });

            }
        });
    }

    /**
     * 判断是否为双数字，若不是，则前面加0<br>
     * <i>primal:17:59<=========>current:17:59<i><br>
     * <i>primal: 7: 9<=========>current:07:09<i>
     */
    final String formatTwoDigits(String text) {
        // Parses and re-prints the number, so "7" becomes "07" and "17" stays "17"; text that is
        // not an integer throws NumberFormatException.
        return String.format(Locale.getDefault(), "%02d", Integer.parseInt(text));
    }

    /**
     * Reads both wheels without touching the callback, e.g. hour "7" and minute "9" give "07:09".
     */
    public String getSelectTimePeriod() {

        String hour = hourWheel.getSelectedText();
        String min = minuteWheel.getSelectedText();
        return formatTwoDigits(hour) + ":" + formatTwoDigits(min);
    }
}
