/*
 * Shared stateless Action4 that casts its arguments to ViewGroup, View, VoiceMsgModel and Integer
 * and forwards them to VoiceMsgMainActivity.access$3800; a wrong type at any position throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.model.VoiceMsgModel;

import rx.functions.Action4;

final class ViewItemAction implements Action4 {
  private static final ViewItemAction instance = new ViewItemAction();

  private ViewItemAction() {
  }

  public static Action4 getInstance() {
    return instance;
  }

  @Override
  public void call(Object p1, Object p2, Object p3, Object p4) {
    VoiceMsgMainActivity.access$3800((ViewGroup)p1, (View)p2, (VoiceMsgModel)p3, (Integer)p4);
  }
}
