/*
 * Func4 counterpart of VoiceMusicCollectItemAction. It applies the same four casts (ViewGroup,
 * View, VoiceMusicItem, Integer), and the value returned by onCollectItemFunc on the captured
 * fragment becomes the function's result.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.voice.VoiceMusicItem;

import rx.functions.Func4;

final class VoiceMusicCollectItemFunc implements Func4 {
  private final VoiceMusicCollectFragment fragment;

  private VoiceMusicCollectItemFunc(VoiceMusicCollectFragment fragment) {
    this.fragment = fragment;
  }

  public static Func4 create(VoiceMusicCollectFragment fragment) {
    return new VoiceMusicCollectItemFunc(fragment);
  }

  @Override
  public Object call(Object t1, Object t2, Object t3, Object t4) {
    // The result goes back as an untyped Object, so callers must cast it to the type
    // onCollectItemFunc declares.
    return fragment.onCollectItemFunc((ViewGroup) t1, (View) t2, (VoiceMusicItem) t3, (Integer) t4);
  }
}
