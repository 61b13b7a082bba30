/*
 * Shared stateless Action1 that passes whatever value it receives, without casting it, to
 * VoiceMsgMainActivity.ignoreResult.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

final class ResultConsumer implements Action1 {
  private static final ResultConsumer instance = new ResultConsumer();

  private ResultConsumer() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object p1) {
    VoiceMsgMainActivity.ignoreResult(p1);
  }
}
