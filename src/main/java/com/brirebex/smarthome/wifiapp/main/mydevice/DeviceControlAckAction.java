/*
 * Binds a fragment and a long id into an Action1 so that each emitted DeviceControlResponse is
 * passed to MyDeviceFragment.lambda$onEvent$14 along with that id.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlAckAction implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private DeviceControlAckAction(MyDeviceFragment fragment,long id) {
    this.fragment = fragment;
this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment,long id) {
    return new DeviceControlAckAction(fragment,id);
  }

  @Override
  public void call(Object response) {
    // The id is the value given to create, so every response is paired with that captured value,
    // not with any later one.
    MyDeviceFragment.lambda$onEvent$14(this.fragment,this.id,(DeviceControlResponse) response);
  }
}
