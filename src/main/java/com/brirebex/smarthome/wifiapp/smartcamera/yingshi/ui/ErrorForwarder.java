/*
 * An Action1 for error callbacks: it casts the emitted item to Throwable and passes it, with the
 * wrapped action, to YsSetFragment.forwardError instead of invoking that action directly.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class ErrorForwarder implements Action1 {
  private final Action1 action;

  private ErrorForwarder(Action1 action) {
    this.action = action;
  }

  public static Action1 of(Action1 action) {
    return new ErrorForwarder(action);
  }

  @Override
  public void call(Object object) {
    YsSetFragment.forwardError(action, (Throwable) object);
  }
}
