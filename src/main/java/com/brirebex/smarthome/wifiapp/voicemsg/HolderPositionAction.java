/*
 * Shared stateless Action2 that casts its two arguments to ViewHolder and Integer and passes them
 * to VoiceMsgMainActivity.access$3700; getInstance always returns the same object.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class HolderPositionAction implements Action2 {
  private static final HolderPositionAction instance = new HolderPositionAction();

  private HolderPositionAction() {
  }

  public static Action2 getInstance() {
    return instance;
  }

  @Override
  public void call(Object p1, Object p2) {
    VoiceMsgMainActivity.access$3700((ViewHolder)p1, (Integer)p2);
  }
}
