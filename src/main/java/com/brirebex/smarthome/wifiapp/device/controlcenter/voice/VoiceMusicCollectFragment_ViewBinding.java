package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceMusicCollectFragment_ViewBinding implements Unbinder {
  private VoiceMusicCollectFragment target;

  /**
   * A missing view, or one of another type, throws here instead of on first use.
   */
  public VoiceMusicCollectFragment_ViewBinding(VoiceMusicCollectFragment target, View source) {
    this.target = target;

    target.collectRv = Utils.findRequiredViewAsType(source, R.id.collectRv, "field 'collectRv'", RecyclerView.class);
    target.collectSrl = Utils.findRequiredViewAsType(source, R.id.collectSrl, "field 'collectSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoiceMusicCollectFragment target = this.target;
    // A second unbind throws. Clearing the fields lets the views go once the fragment's view is
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectRv = null;
    target.collectSrl = null;
  }
}
