/*
 * Shared stateless Rx error callback that casts its argument to Throwable and hands it to
 * AppApplication.logError.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class ErrorLogger implements Action1 {
  private static final ErrorLogger instance = new ErrorLogger();

  private ErrorLogger() { }

  public static Action1 getInstance() {
		return instance;
  }

  @Override
  public void call(Object p1) {
    AppApplication.logError(
        (Throwable)p1);
  }
}
