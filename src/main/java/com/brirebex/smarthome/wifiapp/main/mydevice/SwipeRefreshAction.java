/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to the fragment: each time the user
 * triggers a refresh, finishRefresh is called on the stored fragment.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshAction implements SwipeRefreshLayout.OnRefreshListener {
  private final MyDeviceFragment fragment;

  private SwipeRefreshAction(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MyDeviceFragment fragment) {
    return new SwipeRefreshAction(fragment);
  }

  @Override
  public void onRefresh() {
    // Only finishRefresh is called, with no other step, so any reloading must happen inside that
    // method.
    this.fragment.finishRefresh();
  }
}
