/*
 * Shared, stateless RxJava success callback. It casts each emitted value to DeviceControlResponse
 * and passes it to the static VoiceMusicCollectFragment.onCollectResponse rather than to a
 * fragment instance.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class VoiceMusicCollectResultAction implements Action1 {
  private static final VoiceMusicCollectResultAction INSTANCE
      = new VoiceMusicCollectResultAction();

  private VoiceMusicCollectResultAction() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object t) {
    VoiceMusicCollectFragment.onCollectResponse((DeviceControlResponse) t);
  }
}
