/*
 * An Action0 that calls showProgress on the stored fragment each time it runs, ignoring how often
 * or why it is invoked.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action0;

final class FragmentRefreshAction0 implements Action0 {
  private final MyDeviceFragment fragment;

  private FragmentRefreshAction0(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(MyDeviceFragment fragment) {
    return new FragmentRefreshAction0(fragment);
  }

  @Override
  public void call() {
    // Runs on whatever thread invokes the action, so the caller decides the thread this UI call
    // runs on.
    this.fragment.showProgress();
  }
}
