/*
 * A stateless, shared error callback that prints the stack trace of each received Throwable; get
 * always returns the same instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class StackTraceAction2 implements Action1 {
  private static final StackTraceAction2 instance = new StackTraceAction2();

  private StackTraceAction2() {
  }

  @Override
  public void call(Object t) {
    ((Throwable) t).printStackTrace();
  }

  public static Action1 get() {
    return instance;
  }
}
