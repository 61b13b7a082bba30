/*
 * A stateless Action1 kept as one shared INSTANCE. It hands each emitted Throwable to the static
 * YsPlayCallbackActivity.logError.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
  private static final ErrorLogAction INSTANCE = new ErrorLogAction();

  private ErrorLogAction () {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(final Object o) {
    YsPlayCallbackActivity.logError((Throwable) o);
  }
}
