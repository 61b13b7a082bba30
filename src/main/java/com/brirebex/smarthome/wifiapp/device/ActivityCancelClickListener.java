/*
 * A dialog button listener that is built only through create and keeps one DeviceActivity. Each
 * click hands the dialog and the button id to that activity's dismissDialog.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class ActivityCancelClickListener implements DialogInterface.OnClickListener {
  private final DeviceActivity activity;

  private ActivityCancelClickListener(DeviceActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(DeviceActivity activity) {
    return new ActivityCancelClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.dismissDialog(dialog, which);
  }
}
