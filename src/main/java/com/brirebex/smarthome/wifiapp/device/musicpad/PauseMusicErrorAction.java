/*
 * Single shared error callback that MusicPadPresenter2.pauseMusic passes with its request; a
 * failure leaves the view unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class PauseMusicErrorAction implements Action1<Throwable> {
  private static final PauseMusicErrorAction INSTANCE = new PauseMusicErrorAction();

  private PauseMusicErrorAction() {
  }

  public static Action1<Throwable> instance() {
      return INSTANCE;
  }
  @Override
  public void call(Throwable it) {
  }
}
