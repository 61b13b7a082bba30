/*
 * A stateless singleton Action1 that passes each Throwable to MusicPadPresenter2.onGetSongError.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class ThrowableAction2 implements Action1<Throwable> {
  private static final ThrowableAction2 INSTANCE = new ThrowableAction2();

  private ThrowableAction2() {}

  public static Action1<Throwable> get() {
    return INSTANCE;
  }

  @Override
  public void call(Throwable value) {
    MusicPadPresenter2.onGetSongError(value);
  }
}
