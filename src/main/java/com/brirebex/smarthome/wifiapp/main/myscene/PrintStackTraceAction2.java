/*
 * A single shared stateless RxJava action that casts the emitted error to Throwable and prints its
 * stack trace to standard error.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class PrintStackTraceAction2 implements Action1 {
  private static final PrintStackTraceAction2 INSTANCE = new PrintStackTraceAction2();

  private PrintStackTraceAction2() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
