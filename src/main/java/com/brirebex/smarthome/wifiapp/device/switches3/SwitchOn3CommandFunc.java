/*
 * Supplies the command that Switches3Presenter.switchOn3 hands to sendControl: stream POWER3 with
 * the value "1". This is the same value isSwitch3On reads as on.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.SocketControl;

import rx.functions.Func0;

final class SwitchOn3CommandFunc implements Func0{
  private static final SwitchOn3CommandFunc INSTANCE = new SwitchOn3CommandFunc();

  private SwitchOn3CommandFunc() {
  }

  public static Func0 get() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    // A new Command is built on each call, so no two requests share one object.
    return new DeviceControlRequest.Command(SocketControl.POWER3.streamid(), "1");
  }
}
