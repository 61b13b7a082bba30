/*
 * An Action1 that receives a Throwable and forwards it, with the stored fragment, to
 * MyDeviceFragment.lambda$preEnterDevice2$33.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class ThrowableAction2 implements Action1 {
  private final MyDeviceFragment fragment;

  private ThrowableAction2(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new ThrowableAction2(fragment);
  }

  @Override
  public void call(Object throwable) {
    // Shares the preEnterDevice2 handler prefix with SecondExistAction, which handles the matching
    // success value.
    MyDeviceFragment.lambda$preEnterDevice2$33(this.fragment,(java.lang.Throwable) throwable);
  }
}
