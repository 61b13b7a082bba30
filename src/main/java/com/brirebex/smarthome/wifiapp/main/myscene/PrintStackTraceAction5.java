/*
 * A stateless shared RxJava error action that casts the emitted item to Throwable and writes its
 * stack trace to standard error.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class PrintStackTraceAction5 implements Action1 {
  private static final PrintStackTraceAction5 INSTANCE = new PrintStackTraceAction5();

  private PrintStackTraceAction5() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
