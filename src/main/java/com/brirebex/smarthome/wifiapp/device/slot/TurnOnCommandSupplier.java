/*
 * Supplies the socket's turn-on command: each call creates a new DeviceControlRequest.Command for
 * the PLUGSEAT1 stream with value 1, the value updateStream and isOn treat as on. getInstance
 * returns one shared instance.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.UsbPlugSeat;

import rx.functions.Func0;

final class TurnOnCommandSupplier implements Func0 {
  private static final TurnOnCommandSupplier INSTANCE =
      new TurnOnCommandSupplier();

  private TurnOnCommandSupplier() {}

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return new DeviceControlRequest.Command(UsbPlugSeat.PLUGSEAT1.streamid(), "1");
  }
}
