/*
 * Forwards clicks to SlotFragment.onClick, which decides what to do based on the clicked view's
 * id.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import android.view.View;

final class SlotFragmentClickListener implements View.OnClickListener {
  private final SlotFragment fragment;

  private SlotFragmentClickListener(SlotFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SlotFragment fragment) {
    return new SlotFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClick(view);
  }
}
