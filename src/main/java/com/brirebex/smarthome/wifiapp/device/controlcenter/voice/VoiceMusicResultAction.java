/*
 * Single shared RxJava success callback that casts each emitted value to DeviceControlResponse and
 * passes it to the static VoiceMusicActivity.onControlResponse.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class VoiceMusicResultAction implements Action1 {
  private static final VoiceMusicResultAction INSTANCE = new VoiceMusicResultAction();

  private VoiceMusicResultAction() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object t) {
    VoiceMusicActivity.onControlResponse((DeviceControlResponse) t);
  }
}
