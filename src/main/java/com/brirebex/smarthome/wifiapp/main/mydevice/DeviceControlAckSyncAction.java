/*
 * An Action1 that routes each emitted DeviceControlResponse, together with a fragment and a long
 * id fixed at creation, to MyDeviceFragment.lambda$onEvent$8.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlAckSyncAction implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private DeviceControlAckSyncAction(MyDeviceFragment fragment,long id) {
    this.fragment = fragment;
this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment,long id) {
    return new DeviceControlAckSyncAction(fragment,id);
  }

  @Override
  public void call(Object response) {
    // Each call builds nothing new; it only casts the item and forwards it with the two stored
    // fields.
    MyDeviceFragment.lambda$onEvent$8(this.fragment,this.id,(DeviceControlResponse) response);
  }
}
