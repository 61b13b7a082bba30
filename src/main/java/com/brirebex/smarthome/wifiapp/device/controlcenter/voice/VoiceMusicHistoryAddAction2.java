/*
 * Stateless row binder with one shared instance. It casts its arguments to ViewHolder and
 * VoiceMusicItem and passes them to the static VoiceMusicHistoryFragment.bindHistoryItem.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.voice.VoiceMusicItem;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class VoiceMusicHistoryAddAction2 implements Action2 {
  private static final VoiceMusicHistoryAddAction2 INSTANCE = new VoiceMusicHistoryAddAction2();

  private VoiceMusicHistoryAddAction2() {
  }

  public static Action2 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object t, Object u) {
    VoiceMusicHistoryFragment.bindHistoryItem((ViewHolder) t, (VoiceMusicItem) u);
  }
}
