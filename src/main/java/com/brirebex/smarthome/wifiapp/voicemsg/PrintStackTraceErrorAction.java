/*
 * Single shared error handler with no state: each received Throwable has its stack trace printed,
 * and getInstance always hands back the same object.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

final class PrintStackTraceErrorAction implements Action1 {
  private static final PrintStackTraceErrorAction instance = new PrintStackTraceErrorAction();

  private PrintStackTraceErrorAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object p1) {
    ((Throwable)p1).printStackTrace();
  }
}
