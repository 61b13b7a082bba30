/*
 * Binds a SceneSwitchFragment's layout views to its fields and routes clicks on the four device
 * image views to the fragment's onClick; unbind reverses this. The constructor looks up each id in
 * the source view, so a layout missing any of them fails at bind time. The binding keeps its own
 * references to the clickable views, so their listeners can still be removed after the fragment's
 * fields are cleared.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SceneSwitchFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SceneSwitchFragment target;

  /**
   * Kept apart from target.deviceIv1 so unbind can detach the listener after clearing the
   * fragment's field; the same holds for the other three.
   */
  private View viewDeviceIv1;

  private View viewDeviceIv2;

  private View viewDeviceIv3;

  private View viewDeviceIv4;

  public SceneSwitchFragment_ViewBinding(final SceneSwitchFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the field, saved for unbind
    // and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.deviceIv1, "field 'deviceIv1' and method 'onClick'");
    target.deviceIv1 = Utils.castView(view, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    viewDeviceIv1 = view;
    // The debouncing listener drops clicks that come in quick succession. All four image views
    // share the single onClick handler, which has to tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv2, "field 'deviceIv2' and method 'onClick'");
    target.deviceIv2 = Utils.castView(view, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    viewDeviceIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv3, "field 'deviceIv3' and method 'onClick'");
    target.deviceIv3 = Utils.castView(view, R.id.deviceIv3, "field 'deviceIv3'", ImageView.class);
    viewDeviceIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceTv3 = Utils.findRequiredViewAsType(source, R.id.deviceTv3, "field 'deviceTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv4, "field 'deviceIv4' and method 'onClick'");
    target.deviceIv4 = Utils.castView(view, R.id.deviceIv4, "field 'deviceIv4'", ImageView.class);
    viewDeviceIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceTv4 = Utils.findRequiredViewAsType(source, R.id.deviceTv4, "field 'deviceTv4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SceneSwitchFragment target = this.target;
    // Unbinding twice throws IllegalStateException. target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
    target.deviceIv3 = null;
    target.deviceTv3 = null;
    target.deviceIv4 = null;
    target.deviceTv4 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners means the views no longer hold the fragment through them.
    viewDeviceIv1.setOnClickListener(null);
    viewDeviceIv1 = null;
    viewDeviceIv2.setOnClickListener(null);
    viewDeviceIv2 = null;
    viewDeviceIv3.setOnClickListener(null);
    viewDeviceIv3 = null;
    viewDeviceIv4.setOnClickListener(null);
    viewDeviceIv4 = null;
  }
}
