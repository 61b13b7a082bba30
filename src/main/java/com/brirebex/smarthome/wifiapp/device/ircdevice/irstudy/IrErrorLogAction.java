/*
 * Shared, stateless error handler for Rx subscriptions: it casts the received value to Throwable
 * and prints its stack trace.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class IrErrorLogAction implements Action1 {
  private static final IrErrorLogAction INSTANCE = new IrErrorLogAction();

  private IrErrorLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }
}
