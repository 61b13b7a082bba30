/*
 * A stateless, shared Rx error callback that prints the stack trace of each received Throwable;
 * get hands out the one instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class ModeStackTraceAction implements Action1 {
  private static final ModeStackTraceAction instance = new ModeStackTraceAction();

  private ModeStackTraceAction() {
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }

  public static Action1 get() {
    return instance;
  }
}
