/*
 * Connects the fragment's recyclerView and bottomDeleteLayout fields to views in the given root,
 * with findRequiredViewAsType failing on a missing id or wrong type. unbind nulls both fields and
 * clears the target, and calling it twice throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class BaseSharedFragment_ViewBinding implements Unbinder {
  private BaseSharedFragment target;

  public BaseSharedFragment_ViewBinding(BaseSharedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomDeleteLayout = Utils.findRequiredViewAsType(source, R.id.bottomDeleteLayout, "field 'bottomDeleteLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseSharedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomDeleteLayout = null;
  }
}
