/*
 * Shared, stateless RxJava callback that casts each emitted value to Throwable and passes it to
 * the static VoiceMusicHistoryFragment.logHistoryError.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceMusicHistoryErrorAction implements Action1 {
  private static final VoiceMusicHistoryErrorAction INSTANCE
      = new VoiceMusicHistoryErrorAction();

  private VoiceMusicHistoryErrorAction() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object t) {
    VoiceMusicHistoryFragment.logHistoryError((Throwable) t);
  }
}
