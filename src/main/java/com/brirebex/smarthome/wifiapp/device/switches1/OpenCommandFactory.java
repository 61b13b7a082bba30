/*
 * A single shared instance supplies the command that sets the POWER1 stream to "1", the value
 * Switches1Fragment.updateStream shows as on. Switches1Presenter.turnOn passes it to sendControl.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.SocketControl;

import rx.functions.Func0;

final class OpenCommandFactory implements Func0 {
  private static final OpenCommandFactory instance = new OpenCommandFactory();

  private OpenCommandFactory() {}

  public static Func0 getInstance() {
    return instance;
  }

  @Override
  public Object call() {
    return new DeviceControlRequest.Command(SocketControl.POWER1.streamid(), "1");
  }
}
