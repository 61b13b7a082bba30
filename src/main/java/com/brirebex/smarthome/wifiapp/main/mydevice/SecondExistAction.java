/*
 * Holds a fragment and an Action1 callback and sends each emitted SecondExistResponse, with both,
 * to MyDeviceFragment.lambda$preEnterDevice2$32.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.SecondExistResponse;

import rx.functions.Action1;

final class SecondExistAction implements Action1 {
  private final MyDeviceFragment fragment;

  private final Action1 callback;

  private SecondExistAction(MyDeviceFragment fragment,Action1 callback) {
    this.fragment = fragment;
this.callback = callback;
  }

  public static Action1 create(MyDeviceFragment fragment,Action1 callback) {
    return new SecondExistAction(fragment,callback);
  }

  @Override
  public void call(Object response) {
    // The stored callback is handed on, not called here; whether it runs depends entirely on the
    // handler.
    MyDeviceFragment.lambda$preEnterDevice2$32(this.fragment,this.callback,(SecondExistResponse) response);
  }
}
