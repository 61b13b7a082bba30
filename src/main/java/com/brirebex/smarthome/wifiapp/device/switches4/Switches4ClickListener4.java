/*
 * Hands each clicked view straight to Switches4Fragment.onClick, so click handling stays in the
 * fragment; because the constructor is private, callers obtain instances through create.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import android.view.View;

final class Switches4ClickListener4 implements View.OnClickListener {
  private final Switches4Fragment fragment;

  private Switches4ClickListener4(Switches4Fragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(Switches4Fragment fragment) {
    return new Switches4ClickListener4(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClick(view);
  }
}
