package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.content.DialogInterface;

/**
 * Positive button of the delete dialog in device mode; unshares the checked devices.
 */
final class SharedListConfirmListener implements DialogInterface.OnClickListener {
  private final SharedOrUnSharedListActivity activity;

  private SharedListConfirmListener(SharedOrUnSharedListActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(SharedOrUnSharedListActivity activity) {
    return new SharedListConfirmListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SharedOrUnSharedListActivity.onConfirmDeleteDevices(activity, dialog, which);
  }
}
