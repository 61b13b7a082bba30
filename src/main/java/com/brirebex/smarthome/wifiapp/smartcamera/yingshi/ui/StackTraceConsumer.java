/*
 * A stateless Action1 kept as one shared INSTANCE; it casts each emitted item to Throwable and
 * prints that Throwable's stack trace.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class StackTraceConsumer implements Action1 {
  private static final StackTraceConsumer INSTANCE = new StackTraceConsumer();

  private StackTraceConsumer() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    ((Throwable) object).printStackTrace();
  }
}
