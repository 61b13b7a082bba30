/*
 * A single shared dialog-button listener that passes each click's dialog and button index to
 * AddGuidesSecondActivity.access$4100. It holds no activity, so one instance serves every dialog.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.content.DialogInterface;

final class SecondActivityBindResultListener implements DialogInterface.OnClickListener {
  private static final SecondActivityBindResultListener INSTANCE = new SecondActivityBindResultListener();

  private SecondActivityBindResultListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AddGuidesSecondActivity.access$4100(dialog, which);
  }
}
