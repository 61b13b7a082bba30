package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the pressed button index to DeviceActivity.onResetAllDataConfirmed; it holds no
 * state besides the activity.
 */
final class DeviceDialogClickListener implements DialogInterface.OnClickListener {
  private final DeviceActivity activity;

  private DeviceDialogClickListener(DeviceActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(DeviceActivity activity) {
    return new DeviceDialogClickListener(activity);
  }

  @Override public void onClick(android.content.DialogInterface dialog, int which) {
    DeviceActivity.onResetAllDataConfirmed(activity, dialog, which);
  }
}
