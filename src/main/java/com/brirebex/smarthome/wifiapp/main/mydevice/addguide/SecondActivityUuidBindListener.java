/*
 * Dialog-button listener that captures an activity, a list and a UUIDA when it is created. On each
 * press it calls AddGuidesSecondActivity.onJoinGatewayClicked with all three, plus the dialog and
 * button index.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.content.DialogInterface;

import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.List;

final class SecondActivityUuidBindListener implements DialogInterface.OnClickListener {
  private final AddGuidesSecondActivity activity;
  /**
   * Holds the caller's list reference rather than a copy, so changes made to that list before the
   * click are seen by onJoinGatewayClicked.
   */
  private final List list;
  private final UUIDA uuida;

  private SecondActivityUuidBindListener(AddGuidesSecondActivity activity, List list, UUIDA uuida) {
    this.activity = activity;
    this.list = list;
    this.uuida = uuida;
  }

  public static DialogInterface.OnClickListener create(AddGuidesSecondActivity activity, List list, UUIDA uuida) {
    return new SecondActivityUuidBindListener(activity, list, uuida);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AddGuidesSecondActivity.onJoinGatewayClicked(this.activity, this.list, this.uuida, dialog, which);
  }
}
