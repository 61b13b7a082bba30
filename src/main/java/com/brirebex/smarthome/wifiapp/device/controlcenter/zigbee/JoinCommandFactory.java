/*
 * Shared factory whose call returns a new join command each time: the JOINNETWORK1 stream id of
 * GatewayResetCommand paired with the value "1". joinNetwork uses it.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.GatewayResetCommand;

import rx.functions.Func0;

final class JoinCommandFactory implements Func0 {
  private static final JoinCommandFactory INSTANCE = new JoinCommandFactory();

  private JoinCommandFactory() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {

      return new DeviceControlRequest.Command(GatewayResetCommand.JOINNETWORK1.streamid(),"1");
  }
}
