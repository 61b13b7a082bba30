/*
 * Stateless click adapter that passes every click to the static VoiceConfigActivity.onConfigClick,
 * so create returns a single shared instance.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceConfigClickListener implements View.OnClickListener {
  private static final VoiceConfigClickListener INSTANCE = new VoiceConfigClickListener();

  private VoiceConfigClickListener() {
  }

  public static View.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    VoiceConfigActivity.onConfigClick(view);
  }
}
