/*
 * Adapts an RxJava error callback to EditVoiceMsgFragment.onUploadError, passing the fragment
 * captured by create and the received object cast to Throwable.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

final class EditVoiceMsgErrorAction implements Action1 {
  private final EditVoiceMsgFragment fragment;

  private EditVoiceMsgErrorAction(EditVoiceMsgFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(EditVoiceMsgFragment fragment) {
    return new EditVoiceMsgErrorAction(fragment);
  }

  @Override
  public void call(Object p1) {
    EditVoiceMsgFragment.onUploadError(fragment, (Throwable)p1);
  }
}
