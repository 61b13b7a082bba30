/*
 * Binds the submit TextView of SceneDeviceConfigActionActivity from the given root view by the
 * submitTV id. unbind clears it again and throws IllegalStateException if called a second time.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SceneDeviceConfigActionActivity_ViewBinding implements Unbinder {
  private SceneDeviceConfigActionActivity target;

  public SceneDeviceConfigActionActivity_ViewBinding(SceneDeviceConfigActionActivity target,
      View source) {
    this.target = target;

    // Throws if no view with this id exists or if that view is not a TextView.
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'mSubmitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceConfigActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitTv = null;
  }
}
