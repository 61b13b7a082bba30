/*
 * A stateless singleton Func0 whose every call returns a fresh result of
 * MusicPadPresenter2.getSongCommand, so one instance can be shared by every caller.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;

import rx.Observable;
import rx.functions.Func0;

final class NullaryFunc0 implements Func0<DeviceControlRequest.Command> {
  private static final NullaryFunc0 INSTANCE = new NullaryFunc0();

  private NullaryFunc0() {}

  public static Func0<DeviceControlRequest.Command> get() {
    return INSTANCE;
  }

  @Override
  public DeviceControlRequest.Command call() {    return MusicPadPresenter2.getSongCommand();
  }
}
