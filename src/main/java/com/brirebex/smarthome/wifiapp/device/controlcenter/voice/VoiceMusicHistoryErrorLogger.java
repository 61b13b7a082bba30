/*
 * RxJava error callback tied to one VoiceMusicHistoryFragment. The emitted value is cast to
 * Throwable and passed to that fragment's onHistoryError.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceMusicHistoryErrorLogger implements Action1 {
  private final VoiceMusicHistoryFragment fragment;

  private VoiceMusicHistoryErrorLogger(VoiceMusicHistoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VoiceMusicHistoryFragment fragment) {
    return new VoiceMusicHistoryErrorLogger(fragment);
  }

  @Override
  public void call(Object t) {
    fragment.onHistoryError((Throwable) t);
  }
}
