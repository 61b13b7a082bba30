/*
 * Supplies the socket's turn-off command: each call creates a new DeviceControlRequest.Command for
 * the PLUGSEAT1 stream with value 2, the value updateStream treats as off. getInstance returns one
 * shared instance.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.UsbPlugSeat;

import rx.functions.Func0;

final class TurnOffCommandSupplier implements Func0 {
  private static final TurnOffCommandSupplier INSTANCE =
      new TurnOffCommandSupplier();

  private TurnOffCommandSupplier() {}

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return new DeviceControlRequest.Command(UsbPlugSeat.PLUGSEAT1.streamid(), "2");
  }
}
