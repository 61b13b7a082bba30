/*
 * Connects SensorHumanFragment's six view fields to the views of an inflated layout, and clears
 * them again. The constructor looks each one up by id and required type, failing if a view is
 * missing or of another class. unbind nulls the fields and may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SensorHumanFragment_ViewBinding implements Unbinder {
  private SensorHumanFragment target;

  public SensorHumanFragment_ViewBinding(SensorHumanFragment target, View source) {
    this.target = target;

    target.mainIV = Utils.findRequiredViewAsType(source, R.id.mainIV, "field 'mainIV'", ImageView.class);
    target.stateIV = Utils.findRequiredViewAsType(source, R.id.stateIV, "field 'stateIV'", ImageView.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.stateTV, "field 'stateTV'", TextView.class);
    target.vlotageState = Utils.findRequiredViewAsType(source, R.id.vlotageState, "field 'vlotageState'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SensorHumanFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are nulled, so this binding keeps no reference to the
    // fragment.
    this.target = null;

    target.mainIV = null;
    target.stateIV = null;
    target.stateTV = null;
    target.vlotageState = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
