/*
 * Receives a DeviceControlResponse from an RxJava stream and forwards it to
 * VoiceMsgMainActivity.updateStateCache, together with the activity and the command fixed at
 * creation.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class CommandResultAction implements Action1 {
  private final VoiceMsgMainActivity activity;

  /**
   * Fixed per instance, so each command sent needs its own action from create for the response to
   * be paired with that command.
   */
  private final DeviceControlRequest.Command command;

  private CommandResultAction(VoiceMsgMainActivity activity, DeviceControlRequest.Command command) {
    this.activity = activity;
    this.command = command;
  }

  public static Action1 create(VoiceMsgMainActivity activity,
      DeviceControlRequest.Command command) {
    return new CommandResultAction(activity, command);
  }

  @Override
  public void call(Object p1) {
    VoiceMsgMainActivity.updateStateCache(activity, command, (DeviceControlResponse)p1);
  }
}
