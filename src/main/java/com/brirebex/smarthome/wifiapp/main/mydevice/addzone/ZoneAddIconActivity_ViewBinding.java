/*
 * Finds the required RecyclerView by id in the given root view and stores it in the activity's
 * field. unbind clears that field and drops the activity reference, so a second unbind throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ZoneAddIconActivity_ViewBinding implements Unbinder {
  private ZoneAddIconActivity target;

  public ZoneAddIconActivity_ViewBinding(ZoneAddIconActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is not
    // a RecyclerView, instead of leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZoneAddIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
