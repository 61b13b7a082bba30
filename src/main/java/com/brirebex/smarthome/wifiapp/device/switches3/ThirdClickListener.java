/*
 * Turns a Switches3Fragment into a View.OnClickListener. Each click is passed unchanged to the
 * fragment's onClick, which decides by the view what to do.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import android.view.View;

final class ThirdClickListener implements View.OnClickListener{
  private final Switches3Fragment fragment;

  private ThirdClickListener(Switches3Fragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(Switches3Fragment fragment) {
    return new ThirdClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClick(view);
  }
}
