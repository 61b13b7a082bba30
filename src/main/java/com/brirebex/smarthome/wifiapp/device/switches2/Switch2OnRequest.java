/*
 * Singleton Func0 that returns a new control command on each call, for the POWER2 stream with
 * value "1", which the fragment's updateStream reads as on.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.DeviceConstants;

import rx.functions.Func0;

final class Switch2OnRequest implements Func0 {
  private static final Switch2OnRequest INSTANCE = new Switch2OnRequest();

  private Switch2OnRequest() {
  }

  public static Func0 instance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return new DeviceControlRequest.Command(DeviceConstants.SocketControl.POWER2.streamid(), "1");
  }
}
