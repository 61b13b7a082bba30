/*
 * RxJava success callback bound to a device UUID when it is created. Each emitted value is cast to
 * SpeechConfigQueryResponse and passed to onSpeechConfigQueried together with that UUID.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;

import rx.functions.Action1;

final class VoiceConfigQueryAction implements Action1 {
  private final VoiceConfigActivity activity;

  /**
   * Set when create is called, so every response this instance receives is reported against the
   * same device.
   */
  private final String deviceUuid;

  private VoiceConfigQueryAction(VoiceConfigActivity activity, String deviceUuid) {
    this.activity = activity;
    this.deviceUuid = deviceUuid;
  }

  public static Action1 create(VoiceConfigActivity activity, String deviceUuid) {
    return new VoiceConfigQueryAction(activity, deviceUuid);
  }

  @Override
  public void call(Object t) {
    activity.onSpeechConfigQueried(deviceUuid, (SpeechConfigQueryResponse) t);
  }
}
