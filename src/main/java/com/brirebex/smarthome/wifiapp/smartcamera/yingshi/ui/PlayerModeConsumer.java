/*
 * An Action1 bound to one CameraPlayFragment; each emitted item is cast to Integer and passed with
 * the fragment to CameraPlayFragment.handlePlayerMode, and a non-Integer item throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class PlayerModeConsumer implements Action1 {
  private final CameraPlayFragment owner;

  private PlayerModeConsumer(CameraPlayFragment owner) {
    this.owner = owner;
  }

  public static Action1 of(CameraPlayFragment owner) {
    return new PlayerModeConsumer(owner);
  }

  @Override
  public void call(Object object) {
    CameraPlayFragment.handlePlayerMode(owner, (Integer) object);
  }
}
