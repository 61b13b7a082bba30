/*
 * Wraps a DeviceActivity as a dialog button listener that passes each press's dialog and button
 * index to the static DeviceActivity.onResetServiceConfirmed. The activity is its only state.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

/**
 * Same shape as DeviceDialogClickListener, but button presses go to DeviceActivity.onResetServiceConfirmed
 * instead.
 */
final class DeviceDialogActionListener implements DialogInterface.OnClickListener {
  private final DeviceActivity activity;

  private DeviceDialogActionListener(DeviceActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(DeviceActivity activity) {
    return new DeviceDialogActionListener(activity);
  }

  @Override public void onClick(android.content.DialogInterface dialog, int which) {
    DeviceActivity.onResetServiceConfirmed(activity, dialog, which);
  }
}
