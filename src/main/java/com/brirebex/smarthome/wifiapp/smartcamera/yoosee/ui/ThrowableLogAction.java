/*
 * A single shared stateless Action1, reached through getInstance, that casts each item to
 * Throwable and prints its stack trace.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class ThrowableLogAction implements Action1 {
  private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

  private ThrowableLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p0) {
    ((java.lang.Throwable) p0).printStackTrace();
  }
}
