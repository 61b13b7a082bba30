/*
 * Passes each Void item it receives, together with the stored fragment, to
 * MyDeviceFragment.lambda$refreshUUIDADeviceList$22, acting on the arrival of items rather than
 * their content.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class FragmentVoidRefreshAction implements Action1 {
  private final MyDeviceFragment fragment;

  private FragmentVoidRefreshAction(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new FragmentVoidRefreshAction(fragment);
  }

  @Override
  public void call(Object ignored) {
    // The cast to Void fails with ClassCastException if the upstream emits any other type.
    MyDeviceFragment.lambda$refreshUUIDADeviceList$22(this.fragment,(java.lang.Void) ignored);
  }
}
