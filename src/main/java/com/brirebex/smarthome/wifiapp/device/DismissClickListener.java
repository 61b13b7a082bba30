/*
 * A stateless dialog listener shared as one instance from getInstance. Each click passes its
 * dialog and button id to the static DeviceActivity.access$6400.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  private static final DismissClickListener INSTANCE = new DismissClickListener();

  private DismissClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    DeviceActivity.access$6400(dialog, which);
  }
}
