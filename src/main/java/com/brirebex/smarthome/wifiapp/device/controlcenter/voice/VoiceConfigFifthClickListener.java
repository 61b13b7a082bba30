/*
 * Forwards a click to the static VoiceConfigActivity.onFifthClick, passing only the clicked view.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceConfigFifthClickListener implements View.OnClickListener {
  /**
   * It holds no activity or state, so one shared object serves every caller.
   */
  private static final VoiceConfigFifthClickListener INSTANCE = new VoiceConfigFifthClickListener();

  private VoiceConfigFifthClickListener() {
  }

  public static View.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(View p1) {
    VoiceConfigActivity.onFifthClick(p1);
  }
}
