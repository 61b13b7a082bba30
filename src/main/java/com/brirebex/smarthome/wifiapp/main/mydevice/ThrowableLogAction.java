/*
 * A shared, stateless Action1 that casts each item to Throwable and prints its stack trace to
 * standard error, taking no other action.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class ThrowableLogAction implements Action1 {
  private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

  private ThrowableLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    ((java.lang.Throwable) throwable).printStackTrace();
  }
}
