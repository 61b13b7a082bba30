/*
 * Forwards each value emitted by an RxJava stream to EditVoiceMsgFragment.onAmplitude with the
 * captured fragment; a value that is not an Integer fails the cast.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

final class EditVoiceMsgIntAction implements Action1 {
  private final EditVoiceMsgFragment fragment;

  private EditVoiceMsgIntAction(EditVoiceMsgFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(EditVoiceMsgFragment fragment) {
    return new EditVoiceMsgIntAction(fragment);
  }

  @Override
  public void call(Object p1) {
    EditVoiceMsgFragment.onAmplitude(fragment, (Integer)p1);
  }
}
