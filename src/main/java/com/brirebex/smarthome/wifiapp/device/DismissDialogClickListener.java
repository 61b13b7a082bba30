package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

/**
 * One shared stateless instance; every click goes to DeviceActivity.dismissDeleteDialog with the dialog
 * and button id.
 */
final class DismissDialogClickListener implements DialogInterface.OnClickListener {
  private static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

  private DismissDialogClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    DeviceActivity.dismissDeleteDialog(dialog, which);
  }
}
