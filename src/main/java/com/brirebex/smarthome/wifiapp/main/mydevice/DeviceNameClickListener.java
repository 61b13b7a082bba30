/*
 * A View click listener that keeps a fragment and a name, without an id, and forwards both with
 * the clicked View to MyDeviceFragment.lambda$openAddDevice$18.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class DeviceNameClickListener implements View.OnClickListener {
  private final MyDeviceFragment fragment;

  private final String name;

  private DeviceNameClickListener(MyDeviceFragment fragment,String name) {
    this.fragment = fragment;
this.name = name;
  }

  public static View.OnClickListener create(MyDeviceFragment fragment,String name) {
    return new DeviceNameClickListener(fragment,name);
  }

  @Override
  public void onClick(View view){
    // The name is whatever was passed to create and is not reread at click time.
    MyDeviceFragment.lambda$openAddDevice$18(this.fragment,this.name,view);
  }
}
