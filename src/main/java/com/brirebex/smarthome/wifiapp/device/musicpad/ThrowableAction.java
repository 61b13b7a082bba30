/*
 * A stateless singleton Action1 that forwards each Throwable to
 * MusicPadPresenter2.onChangeVoiceError.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class ThrowableAction implements Action1<Throwable> {
  private static final ThrowableAction INSTANCE = new ThrowableAction();

  private ThrowableAction() {}

  public static Action1<Throwable> get() {
    return INSTANCE;
  }

  @Override
  public void call(Throwable value) {
    MusicPadPresenter2.onChangeVoiceError(value);
  }
}
