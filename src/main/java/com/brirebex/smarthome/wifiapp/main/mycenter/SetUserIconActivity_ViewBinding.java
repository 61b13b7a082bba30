/*
 * Binds SetUserIconActivity's icon field to the ImageView with id icon, throwing if that view is
 * absent or has another type, and sets it to null on unbind.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SetUserIconActivity_ViewBinding implements Unbinder {
  private SetUserIconActivity target;

  public SetUserIconActivity_ViewBinding(SetUserIconActivity target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetUserIconActivity target = this.target;
    // A repeat unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
  }
}
