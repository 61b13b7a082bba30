/*
 * Binds ScendAddIconActivity's mRecyclerView from the layout; unbind nulls it again and throws if
 * called a second time.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ScendAddIconActivity_ViewBinding implements Unbinder {
  private ScendAddIconActivity target;

  public ScendAddIconActivity_ViewBinding(ScendAddIconActivity target, View source) {
    this.target = target;

    // A required lookup fails when no view with the mRecyclerView id exists in source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScendAddIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
