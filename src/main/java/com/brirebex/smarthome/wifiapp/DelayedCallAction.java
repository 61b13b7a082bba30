/*
 * Rx callback that captures an application, a key, a count and a completion action, and for each
 * emitted value calls AppApplication.runDelayed with them plus that value.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action0;
import rx.functions.Action1;

final class DelayedCallAction implements Action1 {
  private final AppApplication application;

  private final String key;

  private final int count;

  private final Action0 onComplete;

  private DelayedCallAction(
      AppApplication application, String key, int count, Action0 onComplete) {
    this.application = application;
    this.key = key;
    this.count = count;
    this.onComplete = onComplete;
  }

  public static Action1 create(
      AppApplication application, String key, int count, Action0 onComplete) {
    return new DelayedCallAction(application, key, count, onComplete);
  }

  @Override
  public void call(Object p1) {
    // The emitted item is cast to Long; any other type throws ClassCastException.
    AppApplication.runDelayed(
        application, key, count, onComplete, (Long)p1);
  }
}
