/*
 * A View click listener that stores a fragment, a name and an id at creation and passes them, with
 * the clicked View, to MyDeviceFragment.lambda$openAddDevice$17.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

final class DeviceIdClickListener implements View.OnClickListener {
  private final MyDeviceFragment fragment;

  private final String name;

  private final long id;

  private DeviceIdClickListener(MyDeviceFragment fragment,String name,long id) {
    this.fragment = fragment;
this.name = name;
this.id = id;
  }

  public static View.OnClickListener create(MyDeviceFragment fragment,String name,long id) {
    return new DeviceIdClickListener(fragment,name,id);
  }

  @Override
  public void onClick(View view){
    // Clicks made at different times all use the name and id captured by create, since neither
    // field can change.
    MyDeviceFragment.lambda$openAddDevice$17(this.fragment,this.name,this.id,view);
  }
}
