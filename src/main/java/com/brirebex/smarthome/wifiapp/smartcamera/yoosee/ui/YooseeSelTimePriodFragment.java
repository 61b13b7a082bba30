/*
 * Dialog for picking a time period with two hour/minute wheels. The text view starts with the
 * period passed to newInstance and is rewritten as "start-end" whenever either wheel reports a new
 * value. Each wheel's listener reads the other wheel's current value. Submit recomposes the text
 * from both wheels and hands it to the callback, if one was set. initViews reads the bound fields,
 * so it depends on onContentViewReady having bound them first.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseDialogFragment;
import com.brirebex.smarthome.base.ui.widget.MinHourWheelLayout;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

/**
 * 描述:选择时间段
 */
public class YooseeSelTimePriodFragment extends BaseDialogFragment {

    @BindView(R.id.periodTv)
    TextView periodTv;
    @BindView(R.id.startTimeLL)
    MinHourWheelLayout startTimeLL;
    @BindView(R.id.endTimeLL)
    MinHourWheelLayout endTimeLL;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * May stay null; onSubmit checks it before calling, and the text still updates without it.
     */
    Action1<String> periodCallback;

    public void setPeriodCallback(Action1<String> periodCallback) {
        this.periodCallback = periodCallback;
    }

    /**
     * Read from the arguments in onCreate. If it is null or empty, the layout's own text stays in
     * periodTv.
     */
    private String periodTime;

    public static YooseeSelTimePriodFragment newInstance(String period) {
        Bundle args = new Bundle();
        args.putString("periodTime", period);
        YooseeSelTimePriodFragment fragment = new YooseeSelTimePriodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null if the fragment was built without newInstance, and this line would
        // then throw.
        this.periodTime = getArguments().getString("periodTime");
    }

    @Override
    public void onContentViewReady(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yoosee_timeperiodset;
    }

    @Override
    protected int getInsetMargin() {
        // Converts 25 dp to pixels for the current screen density, which gives about 50 px on a
        // density of 2.0.
        return DensityUtils.dp2px(getActivity(), 25.0F);
    }

    @Override
    public void initViews() {
        if (!TextUtils.isEmpty(periodTime)) {
            periodTv.setText(periodTime);
        }
        // Each listener takes its own new value and the other wheel's current value, so the text
        // always shows both ends.
        startTimeLL.setSelectPeriodTextAct(startTime -> showPeriod(startTime, endTimeLL.getSelectTimePeriod()));
        endTimeLL.setSelectPeriodTextAct(endTime -> showPeriod(startTimeLL.getSelectTimePeriod(), endTime));
        // submit: show the selected period and hand it to the callback
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit).subscribe(TimePeriodVoidAction.of(this));
    }

    private void showPeriod(String startTime, String endTime) {
        // Start A and end B are shown as "A-B", with no check that A is before B.
        periodTv.setText(startTime + "-" + endTime);
    }

    static void onStartTimeSelected(YooseeSelTimePriodFragment fragment, String startTime) {
        fragment.showPeriod(startTime, fragment.endTimeLL.getSelectTimePeriod());
    }

    static void onEndTimeSelected(YooseeSelTimePriodFragment fragment, String endTime) {
        fragment.showPeriod(fragment.startTimeLL.getSelectTimePeriod(), endTime);
    }

    /**
     * submit: show the selected period and hand it to the callback
     */
    static void onSubmit(YooseeSelTimePriodFragment fragment, Void ignored) {
        // Rebuilds the text from the wheels so the callback gets their current values even if
        // neither wheel moved. This replaces the initial periodTime text.
        fragment.showPeriod(fragment.startTimeLL.getSelectTimePeriod(), fragment.endTimeLL.getSelectTimePeriod());
        if (fragment.periodCallback != null) {
            // The callback receives exactly what periodTv shows, in the "start-end" form.
            fragment.periodCallback.call(fragment.periodTv.getText().toString());
        }
    }
}
