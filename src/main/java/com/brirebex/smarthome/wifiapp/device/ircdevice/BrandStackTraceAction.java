/*
 * A stateless, shared Rx error callback that prints the stack trace of the received Throwable, and
 * get always returns that one instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class BrandStackTraceAction implements Action1 {
  private static final BrandStackTraceAction instance = new BrandStackTraceAction();

  private BrandStackTraceAction() {
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }

  public static Action1 get() {
    return instance;
  }
}
