/*
 * An Action1 for error paths that casts each item to Throwable and passes it, with the stored
 * fragment, to MyDeviceFragment.lambda$setDefenseState$30.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class ThrowableAction implements Action1 {
  private final MyDeviceFragment fragment;

  private ThrowableAction(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new ThrowableAction(fragment);
  }

  @Override
  public void call(Object throwable) {
    // Pairs with BaseResponseAction, whose handler shares the setDefenseState prefix.
    MyDeviceFragment.lambda$setDefenseState$30(this.fragment,(java.lang.Throwable) throwable);
  }
}
