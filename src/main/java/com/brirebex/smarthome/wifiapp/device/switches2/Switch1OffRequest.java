/*
 * Singleton Func0 that returns a new control command on each call, for the POWER1 stream with
 * value "2", which the fragment's updateStream reads as off.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.DeviceConstants;

import rx.functions.Func0;

final class Switch1OffRequest implements Func0 {
  private static final Switch1OffRequest INSTANCE = new Switch1OffRequest();

  private Switch1OffRequest() {
  }

  public static Func0 instance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return new DeviceControlRequest.Command(DeviceConstants.SocketControl.POWER1.streamid(), "2");
  }
}
