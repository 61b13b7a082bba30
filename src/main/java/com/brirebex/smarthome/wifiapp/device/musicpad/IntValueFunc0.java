/*
 * A Func0 that remembers one int and, on each call, builds a command from it through
 * MusicPadPresenter2.changeVoiceCommand.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;

import rx.Observable;
import rx.functions.Func0;

final class IntValueFunc0 implements Func0<DeviceControlRequest.Command> {
  private final int value;

  private IntValueFunc0(int value) {
    this.value = value;
  }

  /**
   * A new instance is made per value, so each call replays the volume captured at creation; for
   * example, of(6) always yields changeVoiceCommand(6).
   */
  public static Func0<DeviceControlRequest.Command> of(int value) {
    return new IntValueFunc0(value);
  }

  @Override
  public DeviceControlRequest.Command call() {    return MusicPadPresenter2.changeVoiceCommand(value);
  }
}
