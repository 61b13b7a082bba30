/*
 * Adapts an RxJava Action1 that passes each emitted item, cast to Void and so always null, with
 * the held fragment to YooseeSelTimePriodFragment.onSubmit.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class TimePeriodVoidAction implements Action1 {
  private final YooseeSelTimePriodFragment fragment;

  private TimePeriodVoidAction(YooseeSelTimePriodFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(YooseeSelTimePriodFragment fragment) {
    return new TimePeriodVoidAction(fragment);
  }

  @Override
  public void call(Object p0) {
    YooseeSelTimePriodFragment.onSubmit(fragment, (Void) p0);
  }
}
