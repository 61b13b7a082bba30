package com.brirebex.smarthome.wifiapp.device;

import android.app.Dialog;

import rx.functions.Action1;

/**
 * Keeps no state, so one shared instance sends every dialog to the static onInputCancelled.
 */
final class DialogCancelHandler implements Action1<Dialog> {
  private static final DialogCancelHandler INSTANCE = new DialogCancelHandler();

  private DialogCancelHandler() {
  }

  public static Action1<Dialog> getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Dialog pDialog) {
    DeviceOperations.onInputCancelled(pDialog);
  }
}
