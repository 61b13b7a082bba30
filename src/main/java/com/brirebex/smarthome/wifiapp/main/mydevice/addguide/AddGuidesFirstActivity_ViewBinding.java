/*
 * Wires AddGuidesFirstActivity's recyclerView field: the constructor finds R.id.recyclerView in
 * the given view and assigns it, with ButterKnife failing if the id is absent or of another type.
 * unbind clears the field and the target once; a second call throws.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddGuidesFirstActivity_ViewBinding implements Unbinder {
  private AddGuidesFirstActivity target;

  public AddGuidesFirstActivity_ViewBinding(AddGuidesFirstActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddGuidesFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
