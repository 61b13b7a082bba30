/*
 * Binds DeviceBeSharedFragment's recyclerView on top of the base fragment's bindings, which super
 * sets up first. unbind clears this field before the base bindings are cleared, and a second call
 * throws.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment_ViewBinding;

public class DeviceBeSharedFragment_ViewBinding extends BaseSharedFragment_ViewBinding {
  private DeviceBeSharedFragment fragment;

  public DeviceBeSharedFragment_ViewBinding(DeviceBeSharedFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceBeSharedFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;

    super.unbind();
  }
}
