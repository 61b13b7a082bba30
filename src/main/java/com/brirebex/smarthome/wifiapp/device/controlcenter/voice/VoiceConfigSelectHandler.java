/*
 * Binds a SceneListItem into an adapter ViewHolder through VoiceConfigActivity.bindSceneItem. As
 * an RxJava Action2, it expects the holder first and the item second.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.device.voice.SceneListItem;

import rx.functions.Action2;

final class VoiceConfigSelectHandler implements Action2 {
  private final VoiceConfigActivity activity;

  private VoiceConfigSelectHandler(VoiceConfigActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(VoiceConfigActivity activity) {
    return new VoiceConfigSelectHandler(activity);
  }

  @Override
  public void call(Object p1, Object p2) {
    // Passing the arguments in the other order makes these casts throw ClassCastException.
    VoiceConfigActivity.bindSceneItem(activity, (ViewHolder) p1, (SceneListItem) p2);
  }
}
