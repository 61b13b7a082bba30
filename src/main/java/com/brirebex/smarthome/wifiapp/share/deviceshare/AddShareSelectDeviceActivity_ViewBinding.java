/*
 * Binds AddShareSelectDeviceActivity's list and save text to its fields once the layout exists,
 * and each lookup throws if its id is missing or has the wrong type. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddShareSelectDeviceActivity_ViewBinding implements Unbinder {
  private AddShareSelectDeviceActivity target;

  public AddShareSelectDeviceActivity_ViewBinding(AddShareSelectDeviceActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSaveTV = Utils.findRequiredViewAsType(source, R.id.saveTV, "field 'mSaveTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AddShareSelectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSaveTV = null;
  }
}
