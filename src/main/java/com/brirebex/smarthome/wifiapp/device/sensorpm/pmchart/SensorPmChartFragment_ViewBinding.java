/*
 * Connects the fragment's annotated fields and click handler to the inflated layout, and undoes
 * that on unbind. The constructor looks up nine required views by id and type and sets a debounced
 * click listener on locallogTV that calls the fragment's onClick. unbind clears those fields and
 * that listener, and it may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

import lecho.lib.hellocharts.view.LineChartView;

public class SensorPmChartFragment_ViewBinding implements Unbinder {
  private SensorPmChartFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View localLogView;

  public SensorPmChartFragment_ViewBinding(SensorPmChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, and its message
    // names the field.
    target.pm25Tv = Utils.findRequiredViewAsType(source, R.id.pm25Tv, "field 'pm25Tv'", TextView.class);
    target.pm25StatusTv = Utils.findRequiredViewAsType(source, R.id.pm25StatusTv, "field 'pm25StatusTv'", TextView.class);
    target.pm1Tv = Utils.findRequiredViewAsType(source, R.id.pm1Tv, "field 'pm1Tv'", TextView.class);
    target.pm10Tv = Utils.findRequiredViewAsType(source, R.id.pm10Tv, "field 'pm10Tv'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    target.chooseRG = Utils.findRequiredViewAsType(source, R.id.chooseRG, "field 'chooseRG'", RadioGroup.class);
    target.halfdayRB = Utils.findRequiredViewAsType(source, R.id.halfdayRB, "field 'halfdayRB'", RadioButton.class);
    target.onedayRB = Utils.findRequiredViewAsType(source, R.id.onedayRB, "field 'onedayRB'", RadioButton.class);
    target.threedayRB = Utils.findRequiredViewAsType(source, R.id.threedayRB, "field 'threedayRB'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.locallogTV, "method 'onClick'");
    localLogView = view;
    // The debouncing listener drops rapid repeat clicks before passing a click on to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SensorPmChartFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pm25Tv = null;
    target.pm25StatusTv = null;
    target.pm1Tv = null;
    target.pm10Tv = null;
    target.chart = null;
    target.chooseRG = null;
    target.halfdayRB = null;
    target.onedayRB = null;
    target.threedayRB = null;

    localLogView.setOnClickListener(null);
    localLogView = null;
  }
}
