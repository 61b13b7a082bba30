/*
 * A dialog button listener. On click it calls AddShareActivity.onRemoveConfirmed with the
 * activity, device and list position captured at creation, plus the dialog and the index of the
 * clicked button.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.content.DialogInterface;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

final class AddShareRemoveClickListener implements DialogInterface.OnClickListener {
  private final AddShareActivity activity;

  private final DeviceUUIDInfo deviceInfo;

  /**
   * This value is fixed when the listener is created. If the list shifts before the click, the
   * value does not follow the change.
   */
  private final int position;

  private AddShareRemoveClickListener(AddShareActivity activity, DeviceUUIDInfo deviceInfo, int position) {
    this.activity = activity;
    this.deviceInfo = deviceInfo;
    this.position = position;
  }

  public static DialogInterface.OnClickListener create(AddShareActivity activity, DeviceUUIDInfo deviceInfo, int position) {
    return new AddShareRemoveClickListener(activity, deviceInfo, position);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    AddShareActivity.onRemoveConfirmed(activity, deviceInfo, position, dialogInterface, i);
  }
}
