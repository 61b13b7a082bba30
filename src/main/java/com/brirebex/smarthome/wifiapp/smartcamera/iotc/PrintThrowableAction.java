/*
 * Stateless Action1 reached through one shared instance; it casts each error value to Throwable
 * and prints its stack trace without rethrowing.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class PrintThrowableAction implements Action1 {
  private static final PrintThrowableAction INSTANCE = new PrintThrowableAction();

  private PrintThrowableAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable)error).printStackTrace();
  }
}
