/*
 * Shared stateless Func1 that converts a GetSpeechMsgListResponse into whatever
 * VoiceMsgMainActivity.toVoiceMsgModels returns, for use as an RxJava map step.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListResponse;

import rx.functions.Func1;

final class SpeechMsgListMapper implements Func1 {
  private static final SpeechMsgListMapper instance = new SpeechMsgListMapper();

  private SpeechMsgListMapper() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object p1) {
    return VoiceMsgMainActivity.toVoiceMsgModels((GetSpeechMsgListResponse)p1);
  }
}
