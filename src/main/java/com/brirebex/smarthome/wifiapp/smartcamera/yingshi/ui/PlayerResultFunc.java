/*
 * A Func0 that holds a CameraPlayFragment and an EZPlayer; call() returns the value of
 * CameraPlayFragment.getPlayerResult for that pair, and that value is computed again every time
 * call() runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.videogo.openapi.EZPlayer;

import rx.functions.Func0;

final class PlayerResultFunc implements Func0 {
  private final CameraPlayFragment owner;

  private final EZPlayer player;

  private PlayerResultFunc(CameraPlayFragment owner, EZPlayer player) {
    this.owner = owner;
    this.player = player;
  }

  public static Func0 of(CameraPlayFragment owner, EZPlayer player) {
    return new PlayerResultFunc(owner, player);
  }

  @Override
  public Object call() {
    return CameraPlayFragment.getPlayerResult(owner, player);
  }
}
