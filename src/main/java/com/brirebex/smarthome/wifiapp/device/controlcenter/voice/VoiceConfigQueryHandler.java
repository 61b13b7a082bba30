/*
 * Combines a SpeechConfigQueryResponse that has already been received with the
 * SpeechServiceQueryResponse emitted later by an RxJava stream. Both are passed together, with the
 * config activity, to VoiceConfigActivity.onSpeechServiceResponse.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.entity.http.SpeechServiceQueryResponse;

import rx.functions.Action1;

final class VoiceConfigQueryHandler implements Action1 {
  private final VoiceConfigActivity activity;
  /**
   * The config response must exist before this handler is built, and it is passed through
   * unchanged with each emission.
   */
  private final SpeechConfigQueryResponse response;

  private VoiceConfigQueryHandler(VoiceConfigActivity activity,
      SpeechConfigQueryResponse response) {
    this.activity = activity;
    this.response = response;
  }

  public static Action1 create(VoiceConfigActivity activity, SpeechConfigQueryResponse response) {
    return new VoiceConfigQueryHandler(activity, response);
  }

  @Override
  public void call(Object p1) {
    // An emission that is not a SpeechServiceQueryResponse fails this cast.
    VoiceConfigActivity.onSpeechServiceResponse(activity, response, (SpeechServiceQueryResponse) p1);
  }
}
