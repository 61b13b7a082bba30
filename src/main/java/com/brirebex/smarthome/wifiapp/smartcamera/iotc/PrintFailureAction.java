/*
 * Shared stateless Action1 for error callbacks; it casts the received value to Throwable and
 * prints the stack trace instead of rethrowing it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class PrintFailureAction implements Action1 {
  private static final PrintFailureAction INSTANCE = new PrintFailureAction();

  private PrintFailureAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable)error).printStackTrace();
  }
}
