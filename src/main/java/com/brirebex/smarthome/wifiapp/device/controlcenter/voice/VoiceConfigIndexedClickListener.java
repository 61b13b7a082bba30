/*
 * Forwards a click to VoiceConfigActivity.onIndexedClick with the activity, a fixed int index and
 * the clicked view.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceConfigIndexedClickListener implements View.OnClickListener {
  private final VoiceConfigActivity activity;
  /**
   * The index is set once in the constructor, so each view that needs a different index gets its
   * own listener from create.
   */
  private final int index;

  private VoiceConfigIndexedClickListener(VoiceConfigActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static View.OnClickListener create(VoiceConfigActivity activity, int index) {
    return new VoiceConfigIndexedClickListener(activity, index);
  }

  @Override
  public void onClick(View p1) {
    VoiceConfigActivity.onIndexedClick(activity, index, p1);
  }
}
