/*
 * Binds SensorPmFragment to its inflated layout. The constructor looks up seven views into the
 * fragment's fields and throws if any id is missing or has the wrong type. It also attaches click
 * listeners on the PM layout and the temperature-and-humidity layout, both routed to the
 * fragment's onClick. unbind reverses all of this: it nulls the fields and detaches the listeners.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SensorPmFragment_ViewBinding implements Unbinder {
  private SensorPmFragment target;

  /**
   * Kept only so unbind can remove the listeners from these two views later.
   */
  private View viewPmLayout;

  private View viewTempAndHumLayout;

  public SensorPmFragment_ViewBinding(final SensorPmFragment target, View source) {
    this.target = target;

    View view;
    target.pm25Tv = Utils.findRequiredViewAsType(source, R.id.pm25Tv, "field 'pm25Tv'", TextView.class);
    target.pm25StatusTv = Utils.findRequiredViewAsType(source, R.id.pm25StatusTv, "field 'pm25StatusTv'", TextView.class);
    target.tempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'tempTv'", TextView.class);
    target.humTv = Utils.findRequiredViewAsType(source, R.id.humTv, "field 'humTv'", TextView.class);
    target.pm1Tv = Utils.findRequiredViewAsType(source, R.id.pm1Tv, "field 'pm1Tv'", TextView.class);
    target.pm10Tv = Utils.findRequiredViewAsType(source, R.id.pm10Tv, "field 'pm10Tv'", TextView.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentLayout, "field 'fragmentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pmLayout, "method 'onClick'");
    viewPmLayout = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not open DeviceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tempAndHumLayout, "method 'onClick'");
    viewTempAndHumLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SensorPmFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above instead
    // of partway through.
    this.target = null;

    target.pm25Tv = null;
    target.pm25StatusTv = null;
    target.tempTv = null;
    target.humTv = null;
    target.pm1Tv = null;
    target.pm10Tv = null;
    target.fragmentLayout = null;

    viewPmLayout.setOnClickListener(null);
    viewPmLayout = null;
    viewTempAndHumLayout.setOnClickListener(null);
    viewTempAndHumLayout = null;
  }
}
