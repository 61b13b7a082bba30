/*
 * Click listener for the select-all button; it forwards the clicked view and the fragment captured
 * by create to BeSharedSceneFragment.onSelectAllClick.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.view.View;

final class SelectAllClickListener implements View.OnClickListener {
  private final BeSharedSceneFragment fragment;

  private SelectAllClickListener(BeSharedSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BeSharedSceneFragment fragment) {
    return new SelectAllClickListener(fragment);
  }

  @Override
  public void onClick(View p1) {
    BeSharedSceneFragment.onSelectAllClick(fragment, p1);
  }
}
