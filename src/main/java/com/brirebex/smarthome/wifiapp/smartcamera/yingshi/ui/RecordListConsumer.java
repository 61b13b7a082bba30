/*
 * A shared, stateless Action1 that casts each emitted item to a raw List and passes it to the
 * static YsSetFragment.handleRecordList, with no fragment captured.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import java.util.List;

import rx.functions.Action1;

final class RecordListConsumer implements Action1 {
  private static final RecordListConsumer INSTANCE = new RecordListConsumer();

  private RecordListConsumer() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handleRecordList((List) object);
  }
}
