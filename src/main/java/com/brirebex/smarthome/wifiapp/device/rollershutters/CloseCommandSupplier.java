/*
 * Stateless shared supplier that builds a new close command for the WORK1 stream on each call; the
 * presenter's close hands it to sendControl.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.CurtainCommand;

import rx.functions.Func0;

final class CloseCommandSupplier implements Func0 {
  private static final CloseCommandSupplier INSTANCE = new CloseCommandSupplier();

  private CloseCommandSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    // "2" is the same value that onStreamLoaded and getCurrentState treat as closed.
    return new DeviceControlRequest.Command(CurtainCommand.WORK1.streamid(), "2");
  }
}
