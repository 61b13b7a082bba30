/*
 * Binds a list row by forwarding the ViewHolder and VoiceMsgModel it receives, together with the
 * activity captured by create, to VoiceMsgMainActivity.onBindItem.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.brirebex.smarthome.base.model.VoiceMsgModel;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class VoiceMsgItemAction implements Action2 {
  private final VoiceMsgMainActivity activity;

  private VoiceMsgItemAction(VoiceMsgMainActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(VoiceMsgMainActivity activity) {
    return new VoiceMsgItemAction(activity);
  }

  @Override
  public void call(Object p1, Object p2) {
    VoiceMsgMainActivity.onBindItem(activity, (ViewHolder)p1, (VoiceMsgModel)p2);
  }
}
