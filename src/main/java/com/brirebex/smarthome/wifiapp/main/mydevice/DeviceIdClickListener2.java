/*
 * A click listener holding a fragment, a name and a long id, which it forwards with the clicked
 * View to MyDeviceFragment.lambda$showPopupWindow$19.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class DeviceIdClickListener2 implements View.OnClickListener {
  private final MyDeviceFragment fragment;

  private final String name;

  private final long id;

  private DeviceIdClickListener2(MyDeviceFragment fragment,String name,long id) {
    this.fragment = fragment;
this.name = name;
this.id = id;
  }

  public static View.OnClickListener create(MyDeviceFragment fragment,String name,long id) {
    return new DeviceIdClickListener2(fragment,name,id);
  }

  @Override
  public void onClick(View view){
    // The View argument is passed on unchanged, so the handler can tell which view received the
    // click.
    MyDeviceFragment.lambda$showPopupWindow$19(this.fragment,this.name,this.id,view);
  }
}
