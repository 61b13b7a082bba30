/*
 * Adapts an RxJava Action1 so each emitted item is cast to Intent and passed, with the held
 * fragment, to YooseeAlarmSetFragment.routeIntent.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class AlarmSetIntentAction implements Action1 {
  private final YooseeAlarmSetFragment fragment;

  private AlarmSetIntentAction(YooseeAlarmSetFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(YooseeAlarmSetFragment fragment) {
    return new AlarmSetIntentAction(fragment);
  }

  @Override
  public void call(Object p0) {
    // An item that is not an Intent throws ClassCastException here.
    YooseeAlarmSetFragment.routeIntent(fragment, (Intent) p0);
  }
}
