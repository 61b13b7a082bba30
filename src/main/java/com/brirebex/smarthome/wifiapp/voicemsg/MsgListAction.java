/*
 * Delivers a List emitted by an RxJava stream to VoiceMsgMainActivity.onMessagesLoaded with the
 * activity captured by create; the list is passed on as a raw type.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import java.util.List;

import rx.functions.Action1;

final class MsgListAction implements Action1 {
  private final VoiceMsgMainActivity activity;

  private MsgListAction(VoiceMsgMainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceMsgMainActivity activity) {
    return new MsgListAction(activity);
  }

  @Override
  public void call(Object p1) {
    VoiceMsgMainActivity.onMessagesLoaded(activity, (List)p1);
  }
}
