/*
 * A shared, stateless Action1 for error callbacks that casts each item to Throwable and prints its
 * stack trace; the one INSTANCE is reused for every subscription.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class ErrorPrintConsumer implements Action1 {
  private static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

  private ErrorPrintConsumer() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    ((Throwable) object).printStackTrace();
  }
}
