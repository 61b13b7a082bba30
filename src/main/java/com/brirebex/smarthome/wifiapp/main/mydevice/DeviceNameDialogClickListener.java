/*
 * A dialog button listener that keeps a fragment and a name and passes them, with the dialog and
 * the pressed button code, to MyDeviceFragment.lambda$null$25.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.content.DialogInterface;

final class DeviceNameDialogClickListener implements DialogInterface.OnClickListener {
  private final MyDeviceFragment fragment;

  private final String name;

  private DeviceNameDialogClickListener(MyDeviceFragment fragment,String name) {
    this.fragment = fragment;
this.name = name;
  }

  public static DialogInterface.OnClickListener create(MyDeviceFragment fragment,String name) {
    return new DeviceNameDialogClickListener(fragment,name);
  }

  @Override
  public void onClick(DialogInterface dialog,int which) {
    // Here, which is the button identifier DialogInterface supplies, forwarded unchanged so the
    // handler can tell which button was pressed.
    MyDeviceFragment.lambda$null$25(this.fragment,this.name,dialog,which);
  }
}
