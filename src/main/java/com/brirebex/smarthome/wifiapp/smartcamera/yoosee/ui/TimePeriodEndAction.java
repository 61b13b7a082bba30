/*
 * Adapts an RxJava Action1 that casts each emitted item to String and forwards it, with the held
 * fragment, to YooseeSelTimePriodFragment.onEndTimeSelected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class TimePeriodEndAction implements Action1 {
  private final YooseeSelTimePriodFragment fragment;

  private TimePeriodEndAction(YooseeSelTimePriodFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(YooseeSelTimePriodFragment fragment) {
    return new TimePeriodEndAction(fragment);
  }

  @Override
  public void call(Object p0) {
    YooseeSelTimePriodFragment.onEndTimeSelected(fragment, (java.lang.String) p0);
  }
}
