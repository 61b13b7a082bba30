/*
 * Single shared error callback that MusicPadPresenter2.previousMusic passes with its request; a
 * failure leaves the view unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class PreviousMusicErrorAction implements Action1<Throwable> {
  private static final PreviousMusicErrorAction INSTANCE = new PreviousMusicErrorAction();

  private PreviousMusicErrorAction() {
  }

  public static Action1<Throwable> instance() {
      return INSTANCE;
  }
  @Override
  public void call(Throwable it) {
  }
}
