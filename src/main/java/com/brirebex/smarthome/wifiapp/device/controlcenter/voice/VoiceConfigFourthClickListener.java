/*
 * Forwards a click to the static VoiceConfigActivity.onFourthClick, passing only the clicked view.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceConfigFourthClickListener implements View.OnClickListener {
  /**
   * It holds no activity or state, so one shared object serves every caller.
   */
  private static final VoiceConfigFourthClickListener INSTANCE = new VoiceConfigFourthClickListener();

  private VoiceConfigFourthClickListener() {
  }

  public static View.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(View p1) {
    VoiceConfigActivity.onFourthClick(p1);
  }
}
