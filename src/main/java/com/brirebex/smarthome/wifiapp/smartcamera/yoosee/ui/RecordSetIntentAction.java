/*
 * Adapts an RxJava Action1 that casts each emitted item to Intent and hands it, with the held
 * fragment, to YooseeRecordSetFragment.handleEvent.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class RecordSetIntentAction implements Action1 {
  private final YooseeRecordSetFragment fragment;

  private RecordSetIntentAction(YooseeRecordSetFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(YooseeRecordSetFragment fragment) {
    return new RecordSetIntentAction(fragment);
  }

  @Override
  public void call(Object p0) {
    YooseeRecordSetFragment.handleEvent(fragment, (Intent) p0);
  }
}
