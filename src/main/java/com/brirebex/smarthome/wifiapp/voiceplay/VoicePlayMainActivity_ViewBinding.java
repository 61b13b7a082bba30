/*
 * Connects VoicePlayMainActivity's RecyclerView field to the view found by id in source, and
 * clears it in unbind; unbind may run only once.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoicePlayMainActivity_ViewBinding implements Unbinder {
  private VoicePlayMainActivity target;

  public VoicePlayMainActivity_ViewBinding(VoicePlayMainActivity target, View source) {
    this.target = target;

    // This throws if play_recycleview is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.play_recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoicePlayMainActivity target = this.target;
    // Because target is set to null on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
