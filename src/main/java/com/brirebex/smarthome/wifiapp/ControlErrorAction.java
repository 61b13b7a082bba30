/*
 * Stateless singleton subscribed as the error handler of the control-return stream; it ignores
 * every error it receives.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class ControlErrorAction implements Action1 {
  private static final ControlErrorAction INSTANCE = new ControlErrorAction();

  private ControlErrorAction() {
  }

  @Override
  public void call(Object e) {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
