/*
 * Forwards a DeviceControlResponse from an RxJava stream to
 * VoiceMsgMainActivity.onVoiceMessageSent, along with the activity and the VoiceMsgModel captured
 * when the action was created.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.model.VoiceMsgModel;

import rx.functions.Action1;

final class DeviceControlResultAction implements Action1 {
  private final VoiceMsgMainActivity activity;

  /**
   * The message model is bound at creation, so the response is always reported against the message
   * this instance was built for.
   */
  private final VoiceMsgModel model;

  private DeviceControlResultAction(VoiceMsgMainActivity activity, VoiceMsgModel model) {
    this.activity = activity;
    this.model = model;
  }

  public static Action1 create(VoiceMsgMainActivity activity, VoiceMsgModel model) {
    return new DeviceControlResultAction(activity, model);
  }

  @Override
  public void call(Object p1) {
    VoiceMsgMainActivity.onVoiceMessageSent(activity, model, (DeviceControlResponse)p1);
  }
}
