/*
 * Shared stateless RxJava error callback that casts what it receives to Throwable and prints its
 * stack trace.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {
  private static final StackTracePrinter instance = new StackTracePrinter();

  private StackTracePrinter() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object object) {
    ((Throwable) object).printStackTrace();
  }
}
