/*
 * Shared RxJava error callback: each emitted value is cast to Throwable and passed to the static
 * VoiceMusicActivity.onControlError.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceMusicErrorAction implements Action1 {
  private static final VoiceMusicErrorAction INSTANCE = new VoiceMusicErrorAction();

  private VoiceMusicErrorAction() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object t) {
    VoiceMusicActivity.onControlError((Throwable) t);
  }
}
