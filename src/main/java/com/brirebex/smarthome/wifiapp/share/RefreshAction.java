/*
 * Adapter retry callback that calls the fragment's onRefresh, which does nothing unless a subclass
 * overrides it.
 */
package com.brirebex.smarthome.wifiapp.share;

import rx.functions.Action0;

final class RefreshAction implements Action0 {
  private final BaseSharedFragment fragment;

  private RefreshAction(BaseSharedFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(BaseSharedFragment fragment) {
    return new RefreshAction(fragment);
  }

  @Override
  public void call() {
    fragment.onRefresh();
  }
}
