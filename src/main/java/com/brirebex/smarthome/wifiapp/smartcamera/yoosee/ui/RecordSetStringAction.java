/*
 * Adapts an RxJava Action1 that casts each emitted item to String and forwards it, with the held
 * fragment, to YooseeRecordSetFragment.onPeriodSelected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class RecordSetStringAction implements Action1 {
  private final YooseeRecordSetFragment fragment;

  private RecordSetStringAction(YooseeRecordSetFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(YooseeRecordSetFragment fragment) {
    return new RecordSetStringAction(fragment);
  }

  @Override
  public void call(Object p0) {
    YooseeRecordSetFragment.onPeriodSelected(fragment, (java.lang.String) p0);
  }
}
