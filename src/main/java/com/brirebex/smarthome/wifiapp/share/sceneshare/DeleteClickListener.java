/*
 * Click listener for the delete button that passes the fragment captured by create, and the
 * clicked view, to BeSharedSceneFragment.onDeleteClick.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
  private final BeSharedSceneFragment fragment;

  private DeleteClickListener(BeSharedSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BeSharedSceneFragment fragment) {
    return new DeleteClickListener(fragment);
  }

  @Override
  public void onClick(View p1) {
    BeSharedSceneFragment.onDeleteClick(fragment, p1);
  }
}
