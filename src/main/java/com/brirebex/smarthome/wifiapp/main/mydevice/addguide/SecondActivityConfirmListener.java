/*
 * Dialog-button listener tied to one activity. create captures the AddGuidesSecondActivity, and
 * each press calls bind433Gateway with that activity, the dialog and the pressed button index.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.content.DialogInterface;

final class SecondActivityConfirmListener implements DialogInterface.OnClickListener {
  private final AddGuidesSecondActivity activity;

  private SecondActivityConfirmListener(AddGuidesSecondActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(AddGuidesSecondActivity activity) {
    return new SecondActivityConfirmListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AddGuidesSecondActivity.bind433Gateway(this.activity, dialog, which);
  }
}
