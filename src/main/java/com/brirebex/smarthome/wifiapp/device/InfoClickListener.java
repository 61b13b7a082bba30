package com.brirebex.smarthome.wifiapp.device;

import android.content.Context;
import android.content.DialogInterface;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

/**
 * Keeps the context and device info from creation, so DeviceActivity.onDeleteOutdatedConfirmed receives them
 * along with the clicked dialog and button id.
 */
final class InfoClickListener implements DialogInterface.OnClickListener {
  private final Context context;

  private final DeviceUUIDInfo info;

  private InfoClickListener(Context context, DeviceUUIDInfo info) {
    this.context = context;
    this.info = info;
  }

  public static DialogInterface.OnClickListener create(Context context, DeviceUUIDInfo info) {
    return new InfoClickListener(context, info);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    DeviceActivity.onDeleteOutdatedConfirmed(context, info, dialog, which);
  }
}
