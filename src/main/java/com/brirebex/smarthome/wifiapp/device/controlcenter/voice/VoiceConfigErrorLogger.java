/*
 * Shared, stateless RxJava callback that casts each emitted value to Throwable and passes it to
 * the static VoiceConfigActivity.logConfigError.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceConfigErrorLogger implements Action1 {
  private static final VoiceConfigErrorLogger INSTANCE = new VoiceConfigErrorLogger();

  private VoiceConfigErrorLogger() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object t) {
    VoiceConfigActivity.logConfigError((Throwable) t);
  }
}
