/*
 * Looks up TimerDialog's countdownTV by id in the dialog view, throwing if it is missing or is not
 * a TextView. unbind nulls the field, and a second unbind throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class TimerDialog_ViewBinding implements Unbinder {
  private TimerDialog target;

  public TimerDialog_ViewBinding(TimerDialog target, View source) {
    this.target = target;

    target.countdownTV = Utils.findRequiredViewAsType(source, R.id.countdownTV, "field 'countdownTV'", TextView.class);
  }

  @Override
  public void unbind() {
    TimerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countdownTV = null;
  }
}
