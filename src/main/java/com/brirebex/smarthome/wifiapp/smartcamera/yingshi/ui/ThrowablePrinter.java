/*
 * A stateless Action1 shared as one INSTANCE that prints each emitted Throwable's stack trace. The
 * cast fails for non-Throwables.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class ThrowablePrinter implements Action1 {
  private static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

  private ThrowablePrinter () {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(final Object t) {
    ((Throwable) t).printStackTrace();
  }
}
