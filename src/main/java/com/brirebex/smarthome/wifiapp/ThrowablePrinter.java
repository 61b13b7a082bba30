package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

/**
 * Holds no state. Prints the stack trace of each emitted Throwable to standard error.
 */
final class ThrowablePrinter implements Action1 {
  private static final ThrowablePrinter instance = new ThrowablePrinter();

  private ThrowablePrinter() { }

  public static Action1 getInstance() {
		return instance;
  }

  @Override
  public void call(Object p1) {
    ((Throwable)p1).printStackTrace();
  }
}
