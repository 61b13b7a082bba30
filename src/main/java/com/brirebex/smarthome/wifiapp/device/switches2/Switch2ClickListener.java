/*
 * Click listener for the switch-two icon that passes each click, with its view, straight to the
 * fragment's onClick.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import android.view.View;

final class Switch2ClickListener implements View.OnClickListener {
  private final Switches2Fragment fragment;

  private Switch2ClickListener(Switches2Fragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(Switches2Fragment fragment) {
    return new Switch2ClickListener(fragment);
  }

  @Override public void onClick(View p0) {
    fragment.onClick(p0);
  }
}
