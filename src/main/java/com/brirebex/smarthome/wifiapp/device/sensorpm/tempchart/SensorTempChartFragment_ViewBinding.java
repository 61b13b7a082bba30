/*
 * Connects the fragment's annotated view fields to the views with matching ids in its root view,
 * and routes clicks on locallogTV to the fragment's onClick. Each lookup throws an exception
 * naming the field when a view is missing or has the wrong type. unbind reverses this: it nulls
 * every field, removes the click listener and leaves the binding unusable.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

import lecho.lib.hellocharts.view.LineChartView;

public class SensorTempChartFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value here marks the bindings as already released.
     */
    private SensorTempChartFragment target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View locallogView;

    @UiThread
    public SensorTempChartFragment_ViewBinding(SensorTempChartFragment target, View source) {
        this.target = target;

        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
        target.temperatureTV = Utils.findRequiredViewAsType(source, R.id.temperatureTV, "field 'temperatureTV'", TextView.class);
        target.humidityTV = Utils.findRequiredViewAsType(source, R.id.humidityTV, "field 'humidityTV'", TextView.class);
        target.chooseRG = Utils.findRequiredViewAsType(source, R.id.chooseRG, "field 'chooseRG'", RadioGroup.class);
        target.halfdayRB = Utils.findRequiredViewAsType(source, R.id.halfdayRB, "field 'halfdayRB'", RadioButton.class);
        target.onedayRB = Utils.findRequiredViewAsType(source, R.id.onedayRB, "field 'onedayRB'", RadioButton.class);
        target.threedayRB = Utils.findRequiredViewAsType(source, R.id.threedayRB, "field 'threedayRB'", RadioButton.class);
        // One lookup serves both the locallogTV field and its click handler, so the error
        // description names both.
        View view = Utils.findRequiredView(source, R.id.locallogTV, "field 'locallogTV' and method 'onClick'");
        target.locallogTV = Utils.castView(view, R.id.locallogTV, "field 'locallogTV'", TextView.class);
        locallogView = view;
        // The debouncing listener collapses rapid repeated clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.changeTV = Utils.findRequiredViewAsType(source, R.id.changeTV, "field 'changeTV'", TextView.class);
        target.softTV = Utils.findRequiredViewAsType(source, R.id.softTV, "field 'softTV'", TextView.class);
        target.vlotageState = Utils.findRequiredViewAsType(source, R.id.vlotageState, "field 'vlotageState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SensorTempChartFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chart = null;
        target.temperatureTV = null;
        target.humidityTV = null;
        target.chooseRG = null;
        target.halfdayRB = null;
        target.onedayRB = null;
        target.threedayRB = null;
        target.locallogTV = null;
        target.changeTV = null;
        target.softTV = null;
        target.vlotageState = null;

        // Detaching the listener drops the listener's captured reference to the fragment.
        locallogView.setOnClickListener(null);
        locallogView = null;

    }
}
