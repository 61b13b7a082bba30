/*
 * Captures a fragment and a long id so that every DeviceControlResponse emitted to this Action1
 * goes to MyDeviceFragment.lambda$onEvent$4 with them.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlAckStateAction implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private DeviceControlAckStateAction(MyDeviceFragment fragment,long id) {
    this.fragment = fragment;
this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment,long id) {
    return new DeviceControlAckStateAction(fragment,id);
  }

  @Override
  public void call(Object response) {
    // The static handler receives the fragment as an explicit first argument rather than being
    // called on it.
    MyDeviceFragment.lambda$onEvent$4(this.fragment,this.id,(DeviceControlResponse) response);
  }
}
