package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.content.DialogInterface;

final class DialogOwnerClickListener implements DialogInterface.OnClickListener {
  private final DeviceDialogHost host;

  private DialogOwnerClickListener(DeviceDialogHost host) {
    this.host = host;
  }

  public static DialogInterface.OnClickListener create(DeviceDialogHost host) {
    return new DialogOwnerClickListener(host);
  }

  @Override
  public void onClick(DialogInterface dialog,int which) {
    // Holds a DeviceDialogHost, not the fragment; the dialog and the clicked button are passed to
    // onBoundByOtherConfirmed unchanged.
    DeviceDialogHost.onBoundByOtherConfirmed(this.host,dialog,which);
  }
}
