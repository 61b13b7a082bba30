/*
 * A shared, stateless Action1 that casts each emitted item to Integer and passes it to the static
 * YsSetFragment.handleIntState, without capturing any fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class IntStateConsumer implements Action1 {
  private static final IntStateConsumer INSTANCE = new IntStateConsumer();

  private IntStateConsumer() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handleIntState((Integer) object);
  }
}
