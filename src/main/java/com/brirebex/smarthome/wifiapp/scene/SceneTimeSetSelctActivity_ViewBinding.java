/*
 * Looks up three views from the layout by id and stores them in the activity's fields; every view
 * is required, and a missing or mistyped one fails at lookup. Unbinding nulls those fields and
 * clears the target, so a second unbind throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SceneTimeSetSelctActivity_ViewBinding implements Unbinder {
  private SceneTimeSetSelctActivity target;

  public SceneTimeSetSelctActivity_ViewBinding(SceneTimeSetSelctActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnSubmitFL = Utils.findRequiredViewAsType(source, R.id.btnSubmitFL, "field 'mBtnSubmitFL'", ViewGroup.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneTimeSetSelctActivity target = this.target;
    // A second call finds target already cleared and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnSubmitFL = null;
    target.mSubmitTV = null;
  }
}
