/*
 * Forwards a click to the static VoiceConfigActivity.onFirstClick, passing only the clicked view.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceConfigFirstClickListener implements View.OnClickListener {
  /**
   * It holds no activity or state, so one shared object serves every caller.
   */
  private static final VoiceConfigFirstClickListener INSTANCE = new VoiceConfigFirstClickListener();

  private VoiceConfigFirstClickListener() {
  }

  public static View.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(View p1) {
    VoiceConfigActivity.onFirstClick(p1);
  }
}
