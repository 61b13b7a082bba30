package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.Observable;
import rx.functions.Func0;

/**
 * Defers a call into MusicPadPresenter2 with a fixed int, creating a new instance for each value.
 */
final class IntValueFunc0 implements Func0<Observable<DeviceControlResponse>> {
  private final int value;

  private IntValueFunc0(int value) {
    this.value = value;
  }

  public static Func0<Observable<DeviceControlResponse>> of(int value) {
    return new IntValueFunc0(value);
  }

  @Override
  public Observable<DeviceControlResponse> call() {    return MusicPadPresenter2.access$5500(value);
  }
}
