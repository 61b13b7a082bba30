/*
 * An Action1 bound to one YsSetFragment; each emitted Throwable is passed with that fragment to
 * YsSetFragment.handlePlayError, unlike PlayErrorConsumer, which carries no fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class PlayErrorForwarder implements Action1 {
  private final YsSetFragment owner;

  private PlayErrorForwarder(YsSetFragment owner) {
    this.owner = owner;
  }

  public static Action1 of(YsSetFragment owner) {
    return new PlayErrorForwarder(owner);
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handlePlayError(owner, (Throwable) object);
  }
}
