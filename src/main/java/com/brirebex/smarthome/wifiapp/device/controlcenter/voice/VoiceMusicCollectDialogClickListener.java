/*
 * Dialog button adapter tied to one VoiceMusicItem. create captures the fragment and the item, and
 * any button press calls onCollectDialogClick with that item, the dialog and the index of the
 * pressed button.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.entity.voice.VoiceMusicItem;

final class VoiceMusicCollectDialogClickListener implements DialogInterface.OnClickListener {
  private final VoiceMusicCollectFragment fragment;

  /**
   * Fixed when the listener is created, so each dialog needs its own listener built for its item.
   */
  private final VoiceMusicItem item;

  private VoiceMusicCollectDialogClickListener(VoiceMusicCollectFragment fragment,
      VoiceMusicItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  public static DialogInterface.OnClickListener create(VoiceMusicCollectFragment fragment,
      VoiceMusicItem item) {
    return new VoiceMusicCollectDialogClickListener(fragment, item);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onCollectDialogClick(item, dialog, which);
  }
}
