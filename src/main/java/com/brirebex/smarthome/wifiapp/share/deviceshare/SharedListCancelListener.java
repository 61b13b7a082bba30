package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.content.DialogInterface;

/**
 * Positive button of the delete dialog in scene mode; cancels the scene share for the checked
 * members.
 */
final class SharedListCancelListener implements DialogInterface.OnClickListener {
  private final SharedOrUnSharedListActivity activity;

  private SharedListCancelListener(SharedOrUnSharedListActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(SharedOrUnSharedListActivity activity) {
    return new SharedListCancelListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SharedOrUnSharedListActivity.onConfirmDeleteMembers(activity, dialog, which);
  }
}
