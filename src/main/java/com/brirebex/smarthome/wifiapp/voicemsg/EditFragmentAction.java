/*
 * Runs as a no-argument RxJava action that calls VoiceMsgMainActivity.sendVoiceMessage with the
 * activity and the EditVoiceMsgFragment, both captured by create.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action0;

final class EditFragmentAction implements Action0 {
  private final VoiceMsgMainActivity activity;

  private final EditVoiceMsgFragment fragment;

  private EditFragmentAction(VoiceMsgMainActivity activity, EditVoiceMsgFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  public static Action0 create(VoiceMsgMainActivity activity, EditVoiceMsgFragment fragment) {
    return new EditFragmentAction(activity, fragment);
  }

  @Override
  public void call() {
    VoiceMsgMainActivity.sendVoiceMessage(activity, fragment);
  }
}
