/*
 * Binds InfraredSceneConfFragment's list view by id and clears it again on unbind, which may run
 * only once.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class InfraredSceneConfFragment_ViewBinding implements Unbinder {
  private InfraredSceneConfFragment target;

  public InfraredSceneConfFragment_ViewBinding(InfraredSceneConfFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfraredSceneConfFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
