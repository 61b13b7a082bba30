/*
 * Fills and clears BaseIrActivity's RecyclerView field: the constructor looks up recyclerView in
 * source and fails if it is missing or of another type, and unbind nulls the field once, throwing
 * IllegalStateException if it is called again.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class BaseIrActivity_ViewBinding implements Unbinder {
  private BaseIrActivity target;

  public BaseIrActivity_ViewBinding(BaseIrActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseIrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
