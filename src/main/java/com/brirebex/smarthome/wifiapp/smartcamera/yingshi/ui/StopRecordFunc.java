/*
 * A Func0 wrapping one EZPlayer; call() stops local recording through stopLocalRecord and returns
 * that call's result as the function's value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.videogo.openapi.EZPlayer;

import rx.functions.Func0;

final class StopRecordFunc implements Func0 {
  private final EZPlayer player;

  private StopRecordFunc(EZPlayer player) {
    this.player = player;
  }

  public static Func0 of(EZPlayer player) {
    return new StopRecordFunc(player);
  }

  @Override
  public Object call() {
    return player.stopLocalRecord();
  }
}
