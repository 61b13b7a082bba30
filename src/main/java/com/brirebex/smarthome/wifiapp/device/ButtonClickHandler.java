/*
 * Dialog click listener that routes a button press to the static
 * DeviceOperations.onDeleteCancelled. It passes along the DeviceOperations instance captured at
 * creation, the dialog and the button index.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class ButtonClickHandler implements DialogInterface.OnClickListener {
  private final DeviceOperations owner;

  private ButtonClickHandler(DeviceOperations owner) {
    this.owner = owner;
  }

  public static DialogInterface.OnClickListener create(DeviceOperations owner) {
    return new ButtonClickHandler(owner);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    DeviceOperations.onDeleteCancelled(owner, dialog, which);
  }
}
