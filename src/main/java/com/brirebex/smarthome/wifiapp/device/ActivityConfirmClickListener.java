package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

/**
 * Passes the captured activity, the dialog and the clicked button id on to
 * DeviceActivity.onUpdateConfirmed.
 */
final class ActivityConfirmClickListener implements DialogInterface.OnClickListener {
  private final DeviceActivity activity;

  private ActivityConfirmClickListener(DeviceActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(DeviceActivity activity) {
    return new ActivityConfirmClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    DeviceActivity.onUpdateConfirmed(activity, dialog, which);
  }
}
