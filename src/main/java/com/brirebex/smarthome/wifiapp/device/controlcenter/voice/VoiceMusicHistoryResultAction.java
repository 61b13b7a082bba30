/*
 * Shared RxJava success callback that casts each emitted value to DeviceControlResponse and passes
 * it to the static VoiceMusicHistoryFragment.onHistoryResponse; no fragment instance is involved.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class VoiceMusicHistoryResultAction implements Action1 {
  private static final VoiceMusicHistoryResultAction INSTANCE
      = new VoiceMusicHistoryResultAction();

  private VoiceMusicHistoryResultAction() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object t) {
    VoiceMusicHistoryFragment.onHistoryResponse((DeviceControlResponse) t);
  }
}
