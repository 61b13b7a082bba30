/*
 * Links VoiceClockActivity's clockRv and clockSrl fields to the views with matching ids under
 * source. It fails if a view is missing or has the wrong type.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceClockActivity_ViewBinding implements Unbinder {
  private VoiceClockActivity target;

  public VoiceClockActivity_ViewBinding(VoiceClockActivity target, View source) {
    this.target = target;

    target.clockRv = Utils.findRequiredViewAsType(source, R.id.clockRv, "field 'clockRv'", RecyclerView.class);
    target.clockSrl = Utils.findRequiredViewAsType(source, R.id.clockSrl, "field 'clockSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoiceClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockRv = null;
    target.clockSrl = null;
  }
}
