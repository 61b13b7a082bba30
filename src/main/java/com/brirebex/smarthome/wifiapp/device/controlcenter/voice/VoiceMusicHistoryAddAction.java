/*
 * Stateless row binder used through one shared instance. It casts its two arguments to ViewHolder
 * and VoiceMusicItem and passes them to the static VoiceMusicCollectFragment.bindCollectItem.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.voice.VoiceMusicItem;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class VoiceMusicHistoryAddAction implements Action2 {
  private static final VoiceMusicHistoryAddAction INSTANCE = new VoiceMusicHistoryAddAction();

  private VoiceMusicHistoryAddAction() {
  }

  public static Action2 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object t, Object u) {
    VoiceMusicCollectFragment.bindCollectItem((ViewHolder) t, (VoiceMusicItem) u);
  }
}
