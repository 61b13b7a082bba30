/*
 * Turns a dialog button click into a call to onDeleteConfirmed on the DeviceActivity given to
 * create, passing the dialog and the clicked button index through unchanged.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class ActivityClickHandler implements DialogInterface.OnClickListener {
  private final DeviceActivity owner;

  private ActivityClickHandler(DeviceActivity owner) {
    this.owner = owner;
  }

  public static DialogInterface.OnClickListener create(DeviceActivity owner) {
    return new ActivityClickHandler(owner);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    owner.onDeleteConfirmed(dialog, which);
  }
}
