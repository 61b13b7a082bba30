/*
 * Passes every click to the static VoiceConfigActivity.onConfigAltClick. It keeps no state, so
 * create returns one shared instance for every view it is set on.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceConfigAltClickListener implements View.OnClickListener {
  private static final VoiceConfigAltClickListener INSTANCE = new VoiceConfigAltClickListener();

  private VoiceConfigAltClickListener() {
  }

  public static View.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    VoiceConfigActivity.onConfigAltClick(view);
  }
}
