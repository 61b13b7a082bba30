/*
 * Binds the activity's three view fields by id for ButterKnife: the constructor looks each view up
 * in source as a required view of the given type, and unbind sets them back to null. unbind works
 * once; a second call throws IllegalStateException because the target is already cleared.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SceneTimeCondSelctActivity_ViewBinding implements Unbinder {
  private SceneTimeCondSelctActivity target;

  public SceneTimeCondSelctActivity_ViewBinding(SceneTimeCondSelctActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here, with the field named in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnSubmitFL = Utils.findRequiredViewAsType(source, R.id.btnSubmitFL, "field 'mBtnSubmitFL'", ViewGroup.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneTimeCondSelctActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnSubmitFL = null;
    target.mSubmitTV = null;
  }
}
