/*
 * Four-argument RxJava callback for history rows. It casts its arguments to ViewGroup, View,
 * VoiceMusicItem and Integer and passes them in that order to onHistoryItemAction on the captured
 * fragment; an argument of the wrong type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.voice.VoiceMusicItem;

import rx.functions.Action4;

final class VoiceMusicHistoryItemAction implements Action4 {
  private final VoiceMusicHistoryFragment fragment;

  private VoiceMusicHistoryItemAction(VoiceMusicHistoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Action4 create(VoiceMusicHistoryFragment fragment) {
    return new VoiceMusicHistoryItemAction(fragment);
  }

  @Override
  public void call(Object t1, Object t2, Object t3, Object t4) {
    fragment.onHistoryItemAction((ViewGroup) t1, (View) t2, (VoiceMusicItem) t3, (Integer) t4);
  }
}
