package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance passes every emitted Throwable on.
 */
final class ThrowableHandler implements Action1 {
  private static final ThrowableHandler instance = new ThrowableHandler();

  private ThrowableHandler() { }

  public static Action1 getInstance() {
		return instance;
  }

  @Override
  public void call(Object p1) {
    AppApplication.handleThrowable(
        (Throwable)p1);
  }
}
