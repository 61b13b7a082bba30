/*
 * A single shared, stateless instance whose call builds a new close command each time: the WORK1
 * stream id with value "2", which onStreamLoaded and getWindowState also read as closed.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.CurtainCommand;

import rx.functions.Func0;

final class CloseRequestFactory implements Func0 {
  private static final CloseRequestFactory INSTANCE = new CloseRequestFactory();
  
  private CloseRequestFactory() {  
  }
  
  public static Func0 getInstance() {  
    return INSTANCE;
  }

  @Override
  public Object call() {  
    return new DeviceControlRequest.Command(CurtainCommand.WORK1.streamid(), "2");
  }
}
