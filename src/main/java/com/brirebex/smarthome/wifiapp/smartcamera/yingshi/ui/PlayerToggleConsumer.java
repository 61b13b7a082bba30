/*
 * An Action1 bound to one CameraPlayFragment that casts each emitted item to Boolean and hands it,
 * together with the fragment, to CameraPlayFragment.handlePlayerToggle.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class PlayerToggleConsumer implements Action1 {
  private final CameraPlayFragment owner;

  private PlayerToggleConsumer(CameraPlayFragment owner) {
    this.owner = owner;
  }

  public static Action1 of(CameraPlayFragment owner) {
    return new PlayerToggleConsumer(owner);
  }

  @Override
  public void call(Object object) {
    CameraPlayFragment.handlePlayerToggle(owner, (Boolean) object);
  }
}
