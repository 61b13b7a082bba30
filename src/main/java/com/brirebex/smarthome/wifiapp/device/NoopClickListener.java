package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

/**
 * One shared stateless instance; every click goes to DeviceActivity.onUpToDateConfirmed with the dialog
 * and button id.
 */
final class NoopClickListener implements DialogInterface.OnClickListener {
  private static final NoopClickListener INSTANCE = new NoopClickListener();

  private NoopClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface p1, int p2) {
    DeviceActivity.onUpToDateConfirmed(p1, p2);
  }
}
