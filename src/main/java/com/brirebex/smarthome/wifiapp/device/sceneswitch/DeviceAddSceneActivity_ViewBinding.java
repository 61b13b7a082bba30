/*
 * Wires DeviceAddSceneActivity's views with ButterKnife: it looks up the recycler view and the
 * save button and routes save clicks to onClick(). unbind() detaches both and may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class DeviceAddSceneActivity_ViewBinding implements Unbinder {
  private DeviceAddSceneActivity target;

  private View saveBtnView;

  public DeviceAddSceneActivity_ViewBinding(final DeviceAddSceneActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Both lookups are required, and ButterKnife throws if either id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveBtnView = view;
    // Debouncing drops a click that arrives right after another, so a quick double tap does not
    // save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAddSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
