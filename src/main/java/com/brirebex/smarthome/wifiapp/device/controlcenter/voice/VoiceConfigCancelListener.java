/*
 * Sends a dialog cancel to onConfigCancel on the VoiceConfigActivity given to create, passing
 * along the DialogInterface that was cancelled.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.content.DialogInterface;

final class VoiceConfigCancelListener implements DialogInterface.OnCancelListener {
  private final VoiceConfigActivity activity;

  private VoiceConfigCancelListener(VoiceConfigActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnCancelListener create(VoiceConfigActivity activity) {
    return new VoiceConfigCancelListener(activity);
  }

  @Override
  public void onCancel(DialogInterface p1) {
    activity.onConfigCancel(p1);
  }
}
