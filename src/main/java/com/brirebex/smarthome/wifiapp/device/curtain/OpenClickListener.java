/*
 * Forwards clicks to CurtainFragment.onClick, which picks open, pause or close from the clicked
 * view's id, so this listener decides nothing itself.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import android.view.View;

final class OpenClickListener implements View.OnClickListener {
  private final CurtainFragment fragment;

  private OpenClickListener(CurtainFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CurtainFragment fragment) {
    return new OpenClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClick(view);
  }
}
