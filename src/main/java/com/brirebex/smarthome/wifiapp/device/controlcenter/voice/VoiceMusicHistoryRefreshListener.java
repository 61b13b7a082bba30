/*
 * Swipe-to-refresh adapter for VoiceMusicHistoryFragment. Each pull gesture calls
 * requestHistoryList on the fragment passed to create, so the history list is requested again.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v4.widget.SwipeRefreshLayout;

final class VoiceMusicHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final VoiceMusicHistoryFragment fragment;

  private VoiceMusicHistoryRefreshListener(VoiceMusicHistoryFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(VoiceMusicHistoryFragment fragment) {
    return new VoiceMusicHistoryRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.requestHistoryList();
  }
}
