/*
 * Builds a command on demand: each call passes the captured VoiceMsgModel to
 * VoiceMsgMainActivity.buildVoiceCommand and returns the result, so repeated calls build it again.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.brirebex.smarthome.base.model.VoiceMsgModel;

import rx.functions.Func0;

final class VoiceMsgModelSupplier implements Func0 {
  private final VoiceMsgModel model;

  private VoiceMsgModelSupplier(VoiceMsgModel model) {
    this.model = model;
  }

  public static Func0 create(VoiceMsgModel model) {
    return new VoiceMsgModelSupplier(model);
  }

  @Override
  public Object call() {
    return VoiceMsgMainActivity.buildVoiceCommand(model);
  }
}
