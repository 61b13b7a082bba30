/*
 * Forwards each emitted CharSequence, together with the held fragment, to the static
 * CameraPlayFragment.onVerifyCode.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class TextAction implements Action1 {
  private final CameraPlayFragment presenter;

  private TextAction (CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CameraPlayFragment presenter) {
    return new TextAction(presenter);
  }

  @Override public void call(final Object text) {
    // A non-CharSequence value throws ClassCastException here.
    CameraPlayFragment.onVerifyCode(presenter, (CharSequence) text);
  }
}
