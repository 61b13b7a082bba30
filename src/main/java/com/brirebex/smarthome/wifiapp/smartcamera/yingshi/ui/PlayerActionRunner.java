/*
 * An Action0 that captures a CameraPlayFragment and an EZPlayer when built; call() takes no input
 * and runs CameraPlayFragment.runPlayerAction on that pair, so the same player is acted on each
 * time it fires.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.videogo.openapi.EZPlayer;

import rx.functions.Action0;

final class PlayerActionRunner implements Action0 {
  private final CameraPlayFragment owner;

  private final EZPlayer player;

  private PlayerActionRunner(CameraPlayFragment owner, EZPlayer player) {
    this.owner = owner;
    this.player = player;
  }

  public static Action0 of(CameraPlayFragment owner, EZPlayer player) {
    return new PlayerActionRunner(owner, player);
  }

  @Override
  public void call() {
    CameraPlayFragment.runPlayerAction(owner, player);
  }
}
