/*
 * Callable that, when invoked, passes a stored EZOpenSDK instance and camera serial to
 * YsCameraCloud.lambda$getList$2 and returns its result; any exception thrown there propagates to
 * whoever invokes call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.openapi.EZOpenSDK;

import java.util.concurrent.Callable;

final class SdkSerialCallable implements Callable {
  private final EZOpenSDK sdk;
  private final String serial;

  private SdkSerialCallable(EZOpenSDK sdk, String serial) {
    this.sdk = sdk;
    this.serial = serial;
  }

  public static Callable create(EZOpenSDK sdk, String serial) {
    return new SdkSerialCallable(sdk, serial);
  }

  @Override
  public Object call() throws Exception {
    return YsCameraCloud.lambda$getList$2(this.sdk, this.serial);
  }
}
