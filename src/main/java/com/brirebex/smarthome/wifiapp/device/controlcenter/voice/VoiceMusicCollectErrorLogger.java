/*
 * Single shared RxJava callback that holds no fragment reference. It casts each emitted value to
 * Throwable and passes it to the static VoiceMusicCollectFragment.logCollectError.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceMusicCollectErrorLogger implements Action1 {
  private static final VoiceMusicCollectErrorLogger INSTANCE
      = new VoiceMusicCollectErrorLogger();

  private VoiceMusicCollectErrorLogger() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object t) {
    VoiceMusicCollectFragment.logCollectError((Throwable) t);
  }
}
