/*
 * A shared, stateless Action1 that passes each Throwable to MusicPadPresenter2.onChangeModeError.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class ErrorAction implements Action1<Throwable> {
  private static final ErrorAction INSTANCE = new ErrorAction();

  private ErrorAction() {}

  public static Action1<Throwable> get() {
    return INSTANCE;
  }

  @Override
  public void call(Throwable value) {
    MusicPadPresenter2.onChangeModeError(value);
  }
}
