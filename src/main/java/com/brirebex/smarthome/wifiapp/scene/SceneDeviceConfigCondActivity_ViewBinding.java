/*
 * Binds the RecyclerView and submit TextView fields of SceneDeviceConfigCondActivity from a root
 * view by id. unbind drops its target reference before nulling both fields, so a second unbind
 * throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SceneDeviceConfigCondActivity_ViewBinding implements Unbinder {
  private SceneDeviceConfigCondActivity target;

  public SceneDeviceConfigCondActivity_ViewBinding(SceneDeviceConfigCondActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, so the layout must contain
    // both ids.
    target.mAddsceneRV = Utils.findRequiredViewAsType(source, R.id.addsceneRV, "field 'mAddsceneRV'", RecyclerView.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceConfigCondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddsceneRV = null;
    target.mSubmitTV = null;
  }
}
