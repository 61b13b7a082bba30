/*
 * Adapts an RxJava Func1 that casts its argument to Observable and returns whatever
 * YooseeRecordSetFragment.composeEvents builds from it for the held fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.Observable;
import rx.functions.Func1;

final class RecordSetObservableFunc implements Func1 {
  private final YooseeRecordSetFragment fragment;

  private RecordSetObservableFunc(YooseeRecordSetFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 of(YooseeRecordSetFragment fragment) {
    return new RecordSetObservableFunc(fragment);
  }

  @Override
  public Object call(Object p0) {
    return YooseeRecordSetFragment.composeEvents(fragment, (Observable) p0);
  }
}
