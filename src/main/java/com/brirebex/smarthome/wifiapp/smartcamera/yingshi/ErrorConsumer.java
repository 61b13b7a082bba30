/*
 * Handles a Throwable for one camera serial by forwarding it, together with the owning
 * YsCameraCloud instance, an Android Context and a downstream error handler, to the static
 * YsCameraCloud.lambda$getEncryResult$6.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.content.Context;

import rx.functions.Action1;

final class ErrorConsumer implements Action1 {
  private final Context context;
  private final Action1 errorHandler;
  /**
   * The manager is carried explicitly because the target method is static and has no instance of
   * its own to work on.
   */
  private final YsCameraCloud manager;
  private final String serial;

  private ErrorConsumer(YsCameraCloud manager, Context context, String serial, Action1 errorHandler) {
    this.manager = manager;
    this.context = context;
    this.serial = serial;
    this.errorHandler = errorHandler;
  }

  public static Action1 create(YsCameraCloud manager, Context context, String serial, Action1 errorHandler) {
    return new ErrorConsumer(manager, context, serial, errorHandler);
  }

  @Override
  public void call(Object obj) {
    YsCameraCloud.lambda$getEncryResult$6(this.manager, this.context, this.serial, this.errorHandler, (Throwable) obj);
  }
}
