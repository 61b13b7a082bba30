/*
 * Binds VoiceMusicHistoryFragment's RecyclerView and SwipeRefreshLayout from the inflated layout
 * into its fields. The constructor throws if either id is missing or the view has another type. No
 * listeners are attached, so unbind only clears the two fields, and a second unbind throws because
 * target is already null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceMusicHistoryFragment_ViewBinding implements Unbinder {
  private VoiceMusicHistoryFragment target;

  public VoiceMusicHistoryFragment_ViewBinding(VoiceMusicHistoryFragment target, View source) {
    this.target = target;

    target.historyRv = Utils.findRequiredViewAsType(source, R.id.historyRv, "field 'historyRv'", RecyclerView.class);
    target.historySrl = Utils.findRequiredViewAsType(source, R.id.historySrl, "field 'historySrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoiceMusicHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRv = null;
    target.historySrl = null;
  }
}
