/*
 * A dialog button listener that is built only through create and keeps one DeviceActivity. Each
 * click passes the dialog and the button id to that activity's onDeleteConfirmed.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class ActivityClickListener implements DialogInterface.OnClickListener {
  private final DeviceActivity activity;

  private ActivityClickListener(DeviceActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(DeviceActivity activity) {
    return new ActivityClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.onDeleteConfirmed(dialog, which);
  }
}
