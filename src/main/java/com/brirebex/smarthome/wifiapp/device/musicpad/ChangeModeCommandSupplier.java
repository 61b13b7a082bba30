/*
 * Supplies the change-mode device command for MusicPadPresenter2.changeMode: create fixes the
 * mode, and each call builds a new command that carries the mode as decimal text, so mode 3 is
 * sent as "3".
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicControl;

import rx.functions.Func0;

final class ChangeModeCommandSupplier implements Func0<Object> {
  private final int mode;

  private ChangeModeCommandSupplier(int mode) {
    this.mode = mode;
  }

  @Override
  public Object call() {
    return new DeviceControlRequest.Command(MusicControl.CHANGE_MODE.streamid(), ""+mode);
  }

  public static Func0 create(int mode) {
    return new ChangeModeCommandSupplier(mode);
  }
}
