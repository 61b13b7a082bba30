/*
 * Stateless error callback used through one instance; a non-Throwable argument throws
 * ClassCastException, otherwise the stack trace is printed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class StackTracePrinter3 implements Action1 {
  private static final StackTracePrinter3 instance = new StackTracePrinter3();

  private StackTracePrinter3() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object object) {
    ((Throwable) object).printStackTrace();
  }
}
