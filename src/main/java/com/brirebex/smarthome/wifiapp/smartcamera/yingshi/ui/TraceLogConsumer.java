/*
 * A stateless Action1 kept as a single INSTANCE; it treats each emitted item as a Throwable and
 * prints its stack trace.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class TraceLogConsumer implements Action1 {
  private static final TraceLogConsumer INSTANCE = new TraceLogConsumer();

  private TraceLogConsumer() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    ((Throwable) object).printStackTrace();
  }
}
