/*
 * Shared error callback that prints the stack trace of each Throwable it receives and does nothing
 * more.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class StackTraceAction implements Action1 {

  private static final StackTraceAction INSTANCE = new StackTraceAction();

  private StackTraceAction() {
  }

  /**
   * Always returns the same instance, since the action holds no state.
   */
  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
