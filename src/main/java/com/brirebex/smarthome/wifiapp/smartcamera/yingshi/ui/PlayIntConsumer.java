/*
 * An Action1 bound to one YsSetFragment that casts each emitted item to Integer and delivers it,
 * with that fragment, to YsSetFragment.handlePlayResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class PlayIntConsumer implements Action1 {
  private final YsSetFragment owner;

  private PlayIntConsumer(YsSetFragment owner) {
    this.owner = owner;
  }

  public static Action1 of(YsSetFragment owner) {
    return new PlayIntConsumer(owner);
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handlePlayResult(owner, (Integer) object);
  }
}
