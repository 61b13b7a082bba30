/*
 * Wires the fragment's six view fields to views found by id in the inflated layout and clears them
 * again on unbind. The constructor must run before the fragment touches those fields. unbind may
 * be called only once per binding.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.StatusBarView;
import com.brirebex.smarthome.wifiapp.R;

public class MyDeviceFragment_ViewBinding implements Unbinder {
  private MyDeviceFragment target;

  public MyDeviceFragment_ViewBinding(MyDeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view id is missing or has the wrong type, naming the
    // field in the message. So a layout without one of these ids breaks at bind time rather than
    // later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeviceListRv = Utils.findRequiredViewAsType(source, R.id.deviceListRv, "field 'mDeviceListRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.deviceSeriesRv = Utils.findRequiredViewAsType(source, R.id.deviceSeriesRv, "field 'deviceSeriesRv'", RecyclerView.class);
    target.deviceZonesRv = Utils.findRequiredViewAsType(source, R.id.deviceZonesRv, "field 'deviceZonesRv'", RecyclerView.class);
    target.mStatusBarView = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'mStatusBarView'", StatusBarView.class);
  }

  @Override
  public void unbind() {
    MyDeviceFragment target = this.target;
    // A second unbind reaches this with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object counts as unbound from here on.
    this.target = null;

    // Dropping the view references lets the fragment outlive its views without holding them.
    target.mToolbar = null;
    target.mDeviceListRv = null;
    target.swipeRefreshLayout = null;
    target.deviceSeriesRv = null;
    target.deviceZonesRv = null;
    target.mStatusBarView = null;
  }
}
