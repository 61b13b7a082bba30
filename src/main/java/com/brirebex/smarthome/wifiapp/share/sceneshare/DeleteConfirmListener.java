/*
 * Positive-button listener for the delete dialog. It keeps the fragment and the id list built when
 * the dialog was created, so confirming deletes exactly that selection and passes the dialog and
 * button index along unused.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.content.DialogInterface;

import java.util.List;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  private final BeSharedSceneFragment fragment;

  private final List selectedIds;

  private DeleteConfirmListener(BeSharedSceneFragment fragment, List selectedIds) {
    this.fragment = fragment;
    this.selectedIds = selectedIds;
  }

  public static DialogInterface.OnClickListener create(BeSharedSceneFragment fragment,
      List selectedIds) {
    return new DeleteConfirmListener(fragment, selectedIds);
  }

  @Override
  public void onClick(DialogInterface p1, int p2) {
    BeSharedSceneFragment.onDeleteConfirmed(fragment, selectedIds, p1, p2);
  }
}
