/*
 * Binds the activity's recyclerView from the root view, failing if the required view is absent,
 * and unbind sets it back to null. A second unbind throws, because the first one clears the target
 * reference.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SharedOrUnSharedListActivity_ViewBinding implements Unbinder {
  private SharedOrUnSharedListActivity target;

  public SharedOrUnSharedListActivity_ViewBinding(SharedOrUnSharedListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SharedOrUnSharedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
