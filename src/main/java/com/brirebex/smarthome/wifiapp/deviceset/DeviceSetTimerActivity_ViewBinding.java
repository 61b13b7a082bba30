/*
 * Binding helper that fills the activity's RecyclerView field from the view tree and clears the
 * field again on unbind.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class DeviceSetTimerActivity_ViewBinding implements Unbinder {
  private DeviceSetTimerActivity activity;

  public DeviceSetTimerActivity_ViewBinding(DeviceSetTimerActivity activity, View source) {
    this.activity = activity;

    // Throws if the view tree has no view with this id or that view is not a RecyclerView.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceSetTimerActivity activity = this.activity;
    // A second unbind throws, because the first one nulls the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRecyclerView = null;
  }
}
