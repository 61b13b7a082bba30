/*
 * Single shared, stateless Action1 for error callbacks that casts the value to Throwable and
 * prints its stack trace without rethrowing it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class PrintErrorAction implements Action1 {
  private static final PrintErrorAction INSTANCE = new PrintErrorAction();

  private PrintErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable)error).printStackTrace();
  }
}
