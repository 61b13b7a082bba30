/*
 * Stateless supplier of the next-track command: the single shared instance returns a new
 * NEXT_MUSIC command with an empty value on every call, as used by MusicPadPresenter2.nextMusic.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicControl;

import rx.functions.Func0;

final class NextMusicCommandSupplier implements Func0<Object> {
  private static final NextMusicCommandSupplier INSTANCE = new NextMusicCommandSupplier();

  private NextMusicCommandSupplier() {
  }

  public static Func0 instance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return new DeviceControlRequest.Command(MusicControl.NEXT_MUSIC.streamid(), "");
  }
}
