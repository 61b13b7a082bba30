/*
 * Performs the same work as FragmentRefreshAction0: each call runs showProgress on the fragment
 * captured by create.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action0;

final class FragmentRefreshAction0b implements Action0 {
  private final MyDeviceFragment fragment;

  private FragmentRefreshAction0b(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(MyDeviceFragment fragment) {
    return new FragmentRefreshAction0b(fragment);
  }

  @Override
  public void call() {
    // Separate from FragmentRefreshAction0 only by type; the behaviour is identical, so either can
    // replace the other.
    this.fragment.showProgress();
  }
}
