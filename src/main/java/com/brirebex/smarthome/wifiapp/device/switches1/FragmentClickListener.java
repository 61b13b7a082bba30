/*
 * Forwards every click to Switches1Fragment.onClick, which filters by view id. The fragment
 * attaches it to the device image.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {
  private final Switches1Fragment fragment;

  private FragmentClickListener(Switches1Fragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(Switches1Fragment fragment) {
    return new FragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClick(view);
  }
}
