/*
 * Connects the activity's saveTV and recyclerView fields to views in the given root, with
 * findRequiredViewAsType failing when an id is missing or has the wrong type. unbind nulls both
 * fields and drops the target, and a second call throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class BaseSelectShareActivity_ViewBinding implements Unbinder {
  private BaseSelectShareActivity target;

  public BaseSelectShareActivity_ViewBinding(BaseSelectShareActivity target, View source) {
    this.target = target;

    target.saveTV = Utils.findRequiredViewAsType(source, R.id.saveTV, "field 'saveTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSelectShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveTV = null;
    target.recyclerView = null;
  }
}
