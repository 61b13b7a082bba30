/*
 * Single shared error callback that MusicPadPresenter2.nextMusic passes with its request; a
 * failure leaves the view unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class NextMusicErrorAction implements Action1<Throwable> {
  private static final NextMusicErrorAction INSTANCE = new NextMusicErrorAction();

  private NextMusicErrorAction() {
  }

  public static Action1<Throwable> instance() {
      return INSTANCE;
  }
  @Override
  public void call(Throwable it) {
  }
}
