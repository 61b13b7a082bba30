/*
 * Click listener that passes each click to the fragment's shared onClick, which tells the three
 * control buttons apart by the clicked view's id.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import android.view.View;

final class OpenClickListener implements View.OnClickListener {
  private final RollerShuttersFragment fragment;

  private OpenClickListener(RollerShuttersFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RollerShuttersFragment fragment) {
    return new OpenClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onClick(view);
  }
}
