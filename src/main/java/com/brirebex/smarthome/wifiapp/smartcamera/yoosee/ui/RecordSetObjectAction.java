/*
 * Adapts an RxJava Action1 that passes each emitted item, uncast, with the held fragment to
 * YooseeRecordSetFragment.onFormatTimeout.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class RecordSetObjectAction implements Action1 {
  private final YooseeRecordSetFragment fragment;

  private RecordSetObjectAction(YooseeRecordSetFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(YooseeRecordSetFragment fragment) {
    return new RecordSetObjectAction(fragment);
  }

  @Override
  public void call(Object p0) {
    YooseeRecordSetFragment.onFormatTimeout(fragment, p0);
  }
}
