/*
 * Shared click listener for the dialog's cancel button that does nothing. An AlertDialog already
 * closes itself when a button is clicked, so no extra work is needed.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  private static final DismissClickListener INSTANCE = new DismissClickListener();

  private DismissClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
  }
}
