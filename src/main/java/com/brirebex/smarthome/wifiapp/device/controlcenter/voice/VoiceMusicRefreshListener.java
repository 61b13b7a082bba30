/*
 * Swipe-to-refresh adapter for VoiceMusicCollectFragment. Each pull gesture calls
 * requestCollectList on the fragment captured by create, so the collected list is requested again.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v4.widget.SwipeRefreshLayout;

final class VoiceMusicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final VoiceMusicCollectFragment fragment;

  private VoiceMusicRefreshListener(VoiceMusicCollectFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(VoiceMusicCollectFragment fragment) {
    return new VoiceMusicRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.requestCollectList();
  }
}
