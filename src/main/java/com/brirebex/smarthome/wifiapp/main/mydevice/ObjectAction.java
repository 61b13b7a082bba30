/*
 * An Action1 that passes each emitted value, without any cast, to
 * MyDeviceFragment.lambda$onActivityResult$36 together with the stored fragment.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class ObjectAction implements Action1 {
  private final MyDeviceFragment fragment;

  private ObjectAction(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new ObjectAction(fragment);
  }

  @Override
  public void call(Object value) {
    // No cast is done, so any item type reaches the handler without failing here.
    MyDeviceFragment.lambda$onActivityResult$36(this.fragment,value);
  }
}
