/*
 * Binds the gas sensor fragment's six view fields to views found by id under the given root view,
 * and clears them again in unbind.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SensorGasLELFragment_ViewBinding implements Unbinder {
  private SensorGasLELFragment target;

  public SensorGasLELFragment_ViewBinding(SensorGasLELFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // and the message carries the quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.gasValueTv = Utils.findRequiredViewAsType(source, R.id.gasValueTv, "field 'gasValueTv'", TextView.class);
    target.stateTipEnTv = Utils.findRequiredViewAsType(source, R.id.stateTipEnTv, "field 'stateTipEnTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.stateTipTv = Utils.findRequiredViewAsType(source, R.id.stateTipTv, "field 'stateTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SensorGasLELFragment target = this.target;
    // unbind may run only once. The target reference is cleared before the fields, so a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the bound views.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.gasValueTv = null;
    target.stateTipEnTv = null;
    target.stateTv = null;
    target.stateTipTv = null;
  }
}
