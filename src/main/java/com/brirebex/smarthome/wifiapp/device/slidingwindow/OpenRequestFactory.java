/*
 * A single shared, stateless instance whose call builds a new open command each time: the WORK1
 * stream id with value "1", which onStreamLoaded reads as opened and getWindowState maps to 1.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.CurtainCommand;

import rx.functions.Func0;

final class OpenRequestFactory implements Func0 {
  private static final OpenRequestFactory INSTANCE = new OpenRequestFactory();
  
  private OpenRequestFactory() {  
  }
  
  public static Func0 getInstance() {  
    return INSTANCE;
  }

  @Override
  public Object call() {  
    return new DeviceControlRequest.Command(CurtainCommand.WORK1.streamid(), "1");
  }
}
