/*
 * Forwards a click to VoiceConfigActivity.onSecondClick, together with the config activity
 * captured at creation and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceConfigSecondClickListener implements View.OnClickListener {
  private final VoiceConfigActivity activity;

  private VoiceConfigSecondClickListener(VoiceConfigActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(VoiceConfigActivity activity) {
    return new VoiceConfigSecondClickListener(activity);
  }

  @Override
  public void onClick(View p1) {
    // Each call uses the same captured activity reference.
    VoiceConfigActivity.onSecondClick(activity, p1);
  }
}
