/*
 * Shared stateless error callback that prints the received Throwable's stack trace; getInstance
 * returns the single object created when the class loads.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
  private static final PrintStackTraceAction instance = new PrintStackTraceAction();

  private PrintStackTraceAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object p1) {
    ((Throwable)p1).printStackTrace();
  }
}
