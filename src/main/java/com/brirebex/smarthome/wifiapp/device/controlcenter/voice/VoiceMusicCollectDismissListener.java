/*
 * Stateless dialog button handler that passes every press, with its dialog and button index, to
 * the static VoiceMusicCollectFragment.onDismissButton. For that reason create returns one shared
 * instance.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.content.DialogInterface;

final class VoiceMusicCollectDismissListener implements DialogInterface.OnClickListener {
  private static final VoiceMusicCollectDismissListener INSTANCE
      = new VoiceMusicCollectDismissListener();

  private VoiceMusicCollectDismissListener() {
  }

  public static DialogInterface.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VoiceMusicCollectFragment.onDismissButton(dialog, which);
  }
}
