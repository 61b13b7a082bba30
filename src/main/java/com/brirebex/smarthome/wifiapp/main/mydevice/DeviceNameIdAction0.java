/*
 * An argument-free Action0 whose call supplies a fragment, a name and a long id, all fixed at
 * creation, to MyDeviceFragment.lambda$null$37.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action0;

final class DeviceNameIdAction0 implements Action0 {
  private final MyDeviceFragment fragment;

  private final String name;

  private final long id;

  private DeviceNameIdAction0(MyDeviceFragment fragment,String name,long id) {
    this.fragment = fragment;
this.name = name;
this.id = id;
  }

  public static Action0 create(MyDeviceFragment fragment,String name,long id) {
    return new DeviceNameIdAction0(fragment,name,id);
  }

  @Override
  public void call() {
    // Because call takes no parameters, every value the handler gets comes from the three stored
    // fields.
    MyDeviceFragment.lambda$null$37(this.fragment,this.name,this.id);
  }
}
