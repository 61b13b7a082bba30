/*
 * Forwards each DeviceControlResponse emitted to this Action1 to
 * MyDeviceFragment.lambda$onEvent$2, along with the fragment and long id that create stored.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlAckUpdateAction implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private DeviceControlAckUpdateAction(MyDeviceFragment fragment,long id) {
    this.fragment = fragment;
this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment,long id) {
    return new DeviceControlAckUpdateAction(fragment,id);
  }

  @Override
  public void call(Object response) {
    // Differs from the sibling response actions only in the handler it calls; the cast and
    // argument order are the same.
    MyDeviceFragment.lambda$onEvent$2(this.fragment,this.id,(DeviceControlResponse) response);
  }
}
