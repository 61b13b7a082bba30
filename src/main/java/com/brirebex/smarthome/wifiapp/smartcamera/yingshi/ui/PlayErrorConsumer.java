/*
 * A shared, stateless Action1 that casts each item to Throwable and reports it through the static
 * YsSetFragment.onPlayError; it holds no fragment reference.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class PlayErrorConsumer implements Action1 {
  private static final PlayErrorConsumer INSTANCE = new PlayErrorConsumer();

  private PlayErrorConsumer() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    YsSetFragment.onPlayError((Throwable) object);
  }
}
