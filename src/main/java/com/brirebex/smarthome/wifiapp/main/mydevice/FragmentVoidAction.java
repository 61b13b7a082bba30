/*
 * An Action1 over a stream of Void items that forwards each one, with the stored fragment, to
 * MyDeviceFragment.lambda$refreshUUIDADeviceList$24.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class FragmentVoidAction implements Action1 {
  private final MyDeviceFragment fragment;

  private FragmentVoidAction(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new FragmentVoidAction(fragment);
  }

  @Override
  public void call(Object ignored) {
    // The item's value carries no data; only the fact that an item arrived triggers the handler.
    MyDeviceFragment.lambda$refreshUUIDADeviceList$24(this.fragment,(java.lang.Void) ignored);
  }
}
