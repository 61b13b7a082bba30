/*
 * An Action1 that shows each emitted string as a short toast through the stored fragment's
 * showShortToast.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class StringAction implements Action1 {
  private final MyDeviceFragment fragment;

  private StringAction(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new StringAction(fragment);
  }

  @Override
  public void call(Object message) {
    // Non-String items fail this cast with ClassCastException before any toast is shown.
    this.fragment.showShortToast((String) message);
  }
}
