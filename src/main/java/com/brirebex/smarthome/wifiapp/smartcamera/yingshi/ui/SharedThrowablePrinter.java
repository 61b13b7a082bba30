/*
 * A stateless Action1 shared as one INSTANCE. It prints the stack trace of each emitted Throwable.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class SharedThrowablePrinter implements Action1 {
  private static final SharedThrowablePrinter INSTANCE = new SharedThrowablePrinter();

  private SharedThrowablePrinter () {
  }

  /**
   * Returns the same object on every call, so no allocation happens per subscription.
   */
  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(final Object t) {
    ((Throwable) t).printStackTrace();
  }
}
