/*
 * Connects SwitchS2Fragment's layout to its fields. The constructor finds each required view in
 * source, checks its type and assigns it, and gives both key icons a debounced click listener that
 * calls the fragment's onClick. A missing id or a wrong view type makes the lookup throw. unbind
 * clears the fields and listeners and may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SwitchS2Fragment_ViewBinding implements Unbinder {
  private SwitchS2Fragment target;

  /**
   * The icon views are kept here so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View deviceIv1View;

  private View deviceIv2View;

  public SwitchS2Fragment_ViewBinding(final SwitchS2Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.deviceIv1, "field 'deviceIv1' and method 'onClick'");
    target.deviceIv1 = Utils.castView(view, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    deviceIv1View = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap opens the
    // scene screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv2, "field 'deviceIv2' and method 'onClick'");
    target.deviceIv2 = Utils.castView(view, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    deviceIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SwitchS2Fragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners stops the released views from calling back into the fragment.
    deviceIv1View.setOnClickListener(null);
    deviceIv1View = null;
    deviceIv2View.setOnClickListener(null);
    deviceIv2View = null;
  }
}
