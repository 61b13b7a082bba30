/*
 * An Action1 that holds a fragment and a long id and passes both, plus each emitted
 * DeviceControlResponse, to MyDeviceFragment.lambda$onEvent$12.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlAckRetryAction implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private DeviceControlAckRetryAction(MyDeviceFragment fragment,long id) {
    this.fragment = fragment;
this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment,long id) {
    return new DeviceControlAckRetryAction(fragment,id);
  }

  @Override
  public void call(Object response) {
    // Both captured fields are final, so repeated emissions on the same instance always reach the
    // handler with the same fragment and id.
    MyDeviceFragment.lambda$onEvent$12(this.fragment,this.id,(DeviceControlResponse) response);
  }
}
