/*
 * Assigns the activity's two view fields from views found by id in the given root, and unbind
 * clears them again. The ButterKnife.bind call in onCreate has to run before those fields are
 * used.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceConfigActivity_ViewBinding implements Unbinder {
  private VoiceConfigActivity target;

  public VoiceConfigActivity_ViewBinding(VoiceConfigActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has a different view type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoiceConfigActivity target = this.target;
    // A second unbind throws. Dropping target first stops this object from holding on to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
