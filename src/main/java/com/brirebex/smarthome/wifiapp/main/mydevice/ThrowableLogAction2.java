/*
 * Behaves the same as ThrowableLogAction: one shared instance that prints each received
 * Throwable's stack trace to standard error.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class ThrowableLogAction2 implements Action1 {
  private static final ThrowableLogAction2 INSTANCE = new ThrowableLogAction2();

  private ThrowableLogAction2() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    ((java.lang.Throwable) throwable).printStackTrace();
  }
}
