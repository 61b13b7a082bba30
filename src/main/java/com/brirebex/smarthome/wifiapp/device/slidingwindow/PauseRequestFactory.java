/*
 * A single shared, stateless instance whose call builds a new pause command each time: the WORK1
 * stream id with value "3", which onStreamLoaded reads as paused and getWindowState maps to 2.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.CurtainCommand;

import rx.functions.Func0;

final class PauseRequestFactory implements Func0 {
  private static final PauseRequestFactory INSTANCE = new PauseRequestFactory();
  
  private PauseRequestFactory() {  
  }
  
  public static Func0 getInstance() {  
    return INSTANCE;
  }

  @Override
  public Object call() {  
    return new DeviceControlRequest.Command(CurtainCommand.WORK1.streamid(), "3");
  }
}
