/*
 * Pairs each emitted DeviceControlResponse with the fragment and a long id captured at creation
 * and passes all three to MyDeviceFragment.lambda$onEvent$10.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlAckNotifyAction implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private DeviceControlAckNotifyAction(MyDeviceFragment fragment,long id) {
    this.fragment = fragment;
this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment,long id) {
    return new DeviceControlAckNotifyAction(fragment,id);
  }

  @Override
  public void call(Object response) {
    // A value that is not a DeviceControlResponse fails the cast with ClassCastException before
    // the handler is reached.
    MyDeviceFragment.lambda$onEvent$10(this.fragment,this.id,(DeviceControlResponse) response);
  }
}
