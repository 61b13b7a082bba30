/*
 * A stateless shared Func0 that builds a new command setting the WORK1 stream to "1", the value
 * the fragment treats as open. create always returns the same instance.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.CurtainCommand;

import rx.functions.Func0;

final class OpenCommandFunc implements Func0 {
  private static final OpenCommandFunc INSTANCE = new OpenCommandFunc();

  private OpenCommandFunc() {
  }

  public static Func0 create() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return new DeviceControlRequest.Command(CurtainCommand.WORK1.streamid(), "1");
  }
}
