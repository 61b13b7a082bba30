/*
 * Connects SwitchS4Fragment's annotated fields to views in an inflated layout and routes clicks on
 * the four key images to the fragment's onClick. The constructor looks up each view by id, failing
 * if any view is missing or has the wrong type. It keeps the four image views so that unbind can
 * detach their listeners. unbind clears every field it set and may run only once per binding.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SwitchS4Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private SwitchS4Fragment target;

  /**
   * The key views are held here as well as in the fragment, so their listeners can still be
   * removed after the fragment's fields are cleared.
   */
  private View deviceIv1View;

  private View deviceIv2View;

  private View deviceIv3View;

  private View deviceIv4View;

  public SwitchS4Fragment_ViewBinding(final SwitchS4Fragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The description string only appears in the error
    // message, and castView then rejects a view that is not an ImageView.
    view = Utils.findRequiredView(source, R.id.deviceIv1, "field 'deviceIv1' and method 'onClick'");
    target.deviceIv1 = Utils.castView(view, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    deviceIv1View = view;
    // Clicks are debounced and then forwarded with the clicked view, so onClick must tell the four
    // keys apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The label views are bound without listeners.
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv2, "field 'deviceIv2' and method 'onClick'");
    target.deviceIv2 = Utils.castView(view, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    deviceIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv3, "field 'deviceIv3' and method 'onClick'");
    target.deviceIv3 = Utils.castView(view, R.id.deviceIv3, "field 'deviceIv3'", ImageView.class);
    deviceIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.deviceTv3 = Utils.findRequiredViewAsType(source, R.id.deviceTv3, "field 'deviceTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv4, "field 'deviceIv4' and method 'onClick'");
    target.deviceIv4 = Utils.castView(view, R.id.deviceIv4, "field 'deviceIv4'", ImageView.class);
    deviceIv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.deviceTv4 = Utils.findRequiredViewAsType(source, R.id.deviceTv4, "field 'deviceTv4'", TextView.class);
    // The list and its refresh container are required too; a layout without them fails here
    // instead of later in setupList.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SwitchS4Fragment target = this.target;
    // Guards against a second unbind; the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a later call fails at the guard.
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

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the fragment.
    deviceIv1View.setOnClickListener(null);
    deviceIv1View = null;
    deviceIv2View.setOnClickListener(null);
    deviceIv2View = null;
    deviceIv3View.setOnClickListener(null);
    deviceIv3View = null;
    deviceIv4View.setOnClickListener(null);
    deviceIv4View = null;
  }
}
