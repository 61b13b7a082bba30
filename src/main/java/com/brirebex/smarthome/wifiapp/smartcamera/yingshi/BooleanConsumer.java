/*
 * Wraps one callback as an RxJava Action1 that casts each emitted value to Boolean and forwards
 * both to YsCameraCloud.lambda$vttDeleteCloud$15.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action1;

final class BooleanConsumer implements Action1 {
  private final Action1 callback;

  private BooleanConsumer(Action1 callback) {
    this.callback = callback;
  }

  public static Action1 create(Action1 callback) {
    return new BooleanConsumer(callback);
  }

  @Override
  public void call(Object obj) {
    YsCameraCloud.lambda$vttDeleteCloud$15(this.callback, (Boolean) obj);
  }
}
