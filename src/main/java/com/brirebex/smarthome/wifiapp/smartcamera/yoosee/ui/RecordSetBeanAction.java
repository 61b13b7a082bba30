/*
 * Adapts an RxJava Action1 so each emitted item is cast to YooseeSetBean and passed, with the held
 * fragment, to YooseeRecordSetFragment.handleResult. Other item types throw ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class RecordSetBeanAction implements Action1 {
  private final YooseeRecordSetFragment fragment;

  private RecordSetBeanAction(YooseeRecordSetFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(YooseeRecordSetFragment fragment) {
    return new RecordSetBeanAction(fragment);
  }

  @Override
  public void call(Object p0) {
    YooseeRecordSetFragment.handleResult(fragment, (com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.YooseeSetBean) p0);
  }
}
