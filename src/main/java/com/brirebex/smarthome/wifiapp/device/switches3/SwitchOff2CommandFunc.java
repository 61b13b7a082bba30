/*
 * Supplies the command that Switches3Presenter.switchOff2 hands to sendControl: stream POWER2 with
 * the value "2". Because call() keeps no state, one shared instance serves every request.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.SocketControl;

import rx.functions.Func0;

final class SwitchOff2CommandFunc implements Func0{
  private static final SwitchOff2CommandFunc INSTANCE = new SwitchOff2CommandFunc();

  private SwitchOff2CommandFunc() {
  }

  public static Func0 get() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    // A new Command is built on each call, so no two requests share one object.
    return new DeviceControlRequest.Command(SocketControl.POWER2.streamid(), "2");
  }
}
