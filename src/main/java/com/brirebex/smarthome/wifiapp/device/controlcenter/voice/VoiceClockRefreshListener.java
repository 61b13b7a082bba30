/*
 * Turns a swipe-to-refresh gesture on the voice clock screen into a call to loadClockList on the
 * activity captured by create.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v4.widget.SwipeRefreshLayout;

final class VoiceClockRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final VoiceClockActivity activity;

  private VoiceClockRefreshListener(VoiceClockActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(VoiceClockActivity activity) {
    return new VoiceClockRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.loadClockList();
  }
}
