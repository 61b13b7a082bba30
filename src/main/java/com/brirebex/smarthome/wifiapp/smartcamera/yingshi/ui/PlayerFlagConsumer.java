/*
 * An Action1 bound to one CameraPlayFragment; each emitted item is cast to Boolean and passed with
 * the fragment to CameraPlayFragment.handlePlayerFlag, and a non-Boolean item throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class PlayerFlagConsumer implements Action1 {
  private final CameraPlayFragment owner;

  private PlayerFlagConsumer(CameraPlayFragment owner) {
    this.owner = owner;
  }

  public static Action1 of(CameraPlayFragment owner) {
    return new PlayerFlagConsumer(owner);
  }

  @Override
  public void call(Object object) {
    CameraPlayFragment.handlePlayerFlag(owner, (Boolean) object);
  }
}
