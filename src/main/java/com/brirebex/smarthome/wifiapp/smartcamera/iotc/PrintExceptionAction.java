/*
 * Stateless Action1 reused through one instance: an error value is cast to Throwable and its stack
 * trace printed, and the error goes no further.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class PrintExceptionAction implements Action1 {
  private static final PrintExceptionAction INSTANCE = new PrintExceptionAction();

  private PrintExceptionAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable)error).printStackTrace();
  }
}
