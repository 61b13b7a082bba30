/*
 * Stateless, shared Action1 for error callbacks: it casts the value to Throwable and prints its
 * stack trace, and nothing is rethrown.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class PrintCauseAction implements Action1 {
  private static final PrintCauseAction INSTANCE = new PrintCauseAction();

  private PrintCauseAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable)error).printStackTrace();
  }
}
