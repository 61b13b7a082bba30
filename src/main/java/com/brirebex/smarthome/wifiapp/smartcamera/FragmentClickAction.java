/*
 * View click listener that hands the clicked view and the captured fragment to
 * BaseVideoUiFragment.onViewClick, so one listener can serve several views of that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;

final class FragmentClickAction implements View.OnClickListener {
  private final BaseVideoUiFragment fragment;

  private FragmentClickAction(BaseVideoUiFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BaseVideoUiFragment fragment) {
    return new FragmentClickAction(fragment);
  }

  @Override
  public void onClick(View view) {
    BaseVideoUiFragment.onViewClick(fragment, view);
  }
}
