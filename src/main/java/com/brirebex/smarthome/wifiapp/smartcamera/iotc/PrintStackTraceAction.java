/*
 * Single-instance Action1 without state that treats the value as a Throwable and prints its stack
 * trace, so the error stops here.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
  private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

  private PrintStackTraceAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable)error).printStackTrace();
  }
}
