/*
 * Shared stateless error callback, used by AmrVoiceRecorder's amplitude polling, that prints the
 * received Throwable's stack trace and nothing else.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

final class PrintStackTraceLogAction implements Action1 {
  private static final PrintStackTraceLogAction instance = new PrintStackTraceLogAction();

  private PrintStackTraceLogAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object p1) {
    ((Throwable)p1).printStackTrace();
  }
}
