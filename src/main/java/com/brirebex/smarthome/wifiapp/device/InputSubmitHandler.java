package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Passes each submitted text to DeviceOperations.onInputSubmitted, together with the dialog-and-text action fixed
 * when this handler was created.
 */
final class InputSubmitHandler implements Action1<CharSequence> {
  private final DeviceOperations owner;

  private final Action2<DialogInterface, CharSequence> action;

  private InputSubmitHandler(DeviceOperations owner, Action2<DialogInterface, CharSequence> action) {
    this.owner = owner;
    this.action = action;
  }

  public static Action1<CharSequence> create(DeviceOperations owner, Action2<DialogInterface, CharSequence> action) {
    return new InputSubmitHandler(owner, action);
  }

  @Override
  public void call(CharSequence text) {
    DeviceOperations.onInputSubmitted(owner, action, text);
  }
}
