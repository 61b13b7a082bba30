/*
 * Forwards a click to the static VoiceConfigActivity.onThirdClick, passing only the clicked view.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceConfigThirdClickListener implements View.OnClickListener {
  /**
   * It holds no activity or state, so one shared object serves every caller.
   */
  private static final VoiceConfigThirdClickListener INSTANCE = new VoiceConfigThirdClickListener();

  private VoiceConfigThirdClickListener() {
  }

  public static View.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(View p1) {
    VoiceConfigActivity.onThirdClick(p1);
  }
}
