/*
 * Swipe-to-refresh adapter for VoiceConfigActivity: each pull gesture calls querySpeechConfig on
 * the activity passed to create, which starts the speech-config query again.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v4.widget.SwipeRefreshLayout;

final class VoiceConfigRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final VoiceConfigActivity activity;

  private VoiceConfigRefreshListener(VoiceConfigActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(VoiceConfigActivity activity) {
    return new VoiceConfigRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.querySpeechConfig();
  }
}
