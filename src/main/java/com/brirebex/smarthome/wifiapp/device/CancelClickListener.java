package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

/**
 * One shared stateless instance; every click goes to DeviceActivity.onUpdateDeclined with the dialog
 * and button id.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
  private static final CancelClickListener INSTANCE = new CancelClickListener();

  private CancelClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface p1, int p2) {
    DeviceActivity.onUpdateDeclined(p1, p2);
  }
}
