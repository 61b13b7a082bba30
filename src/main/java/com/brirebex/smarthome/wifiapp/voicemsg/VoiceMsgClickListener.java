/*
 * Click listener bound to one VoiceMsgModel: each click calls VoiceMsgMainActivity.onVoiceClicked
 * with the captured activity, that model and the clicked view, so every list item needs its own
 * instance.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.view.View;

import com.brirebex.smarthome.base.model.VoiceMsgModel;

final class VoiceMsgClickListener implements View.OnClickListener {
  private final VoiceMsgMainActivity activity;

  private final VoiceMsgModel model;

  private VoiceMsgClickListener(VoiceMsgMainActivity activity, VoiceMsgModel model) {
    this.activity = activity;
    this.model = model;
  }

  public static View.OnClickListener create(VoiceMsgMainActivity activity, VoiceMsgModel model) {
    return new VoiceMsgClickListener(activity, model);
  }

  @Override
  public void onClick(View p1) {
    VoiceMsgMainActivity.onVoiceClicked(activity, model, p1);
  }
}
