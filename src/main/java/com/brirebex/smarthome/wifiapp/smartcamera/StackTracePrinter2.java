/*
 * Single shared error handler that prints the stack trace of each emitted Throwable; it keeps no
 * state and shows nothing to the user.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class StackTracePrinter2 implements Action1 {
  private static final StackTracePrinter2 instance = new StackTracePrinter2();

  private StackTracePrinter2() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object object) {
    ((Throwable) object).printStackTrace();
  }
}
