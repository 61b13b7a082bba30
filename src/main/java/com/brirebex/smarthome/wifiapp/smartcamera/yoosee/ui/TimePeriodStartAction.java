/*
 * Adapts an RxJava Action1 that casts each emitted item to String and forwards it, with the held
 * fragment, to YooseeSelTimePriodFragment.onStartTimeSelected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class TimePeriodStartAction implements Action1 {
  private final YooseeSelTimePriodFragment fragment;

  private TimePeriodStartAction(YooseeSelTimePriodFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(YooseeSelTimePriodFragment fragment) {
    return new TimePeriodStartAction(fragment);
  }

  @Override
  public void call(Object p0) {
    YooseeSelTimePriodFragment.onStartTimeSelected(fragment, (java.lang.String) p0);
  }
}
