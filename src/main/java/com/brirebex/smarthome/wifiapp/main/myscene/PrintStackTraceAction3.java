/*
 * A stateless singleton RxJava error callback that casts each emitted item to Throwable and prints
 * its stack trace to standard error.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class PrintStackTraceAction3 implements Action1 {
  private static final PrintStackTraceAction3 INSTANCE = new PrintStackTraceAction3();

  private PrintStackTraceAction3() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
