/*
 * Stores a fragment, a name and a long id and, on each click, hands them and the clicked View to
 * MyDeviceFragment.lambda$showPopupWindow$20.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class DeviceIdClickListener3 implements View.OnClickListener {
  private final MyDeviceFragment fragment;

  private final String name;

  private final long id;

  private DeviceIdClickListener3(MyDeviceFragment fragment,String name,long id) {
    this.fragment = fragment;
this.name = name;
this.id = id;
  }

  public static View.OnClickListener create(MyDeviceFragment fragment,String name,long id) {
    return new DeviceIdClickListener3(fragment,name,id);
  }

  @Override
  public void onClick(View view){
    // Same shape as DeviceIdClickListener2 but calls a different handler, so swapping the two
    // listeners changes which popup action runs.
    MyDeviceFragment.lambda$showPopupWindow$20(this.fragment,this.name,this.id,view);
  }
}
