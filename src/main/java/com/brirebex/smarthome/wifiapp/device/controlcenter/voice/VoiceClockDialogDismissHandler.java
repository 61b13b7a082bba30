/*
 * Closes a Dialog emitted by an RxJava stream by passing it to
 * VoiceClockEditActivity.dismissDialog.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Dialog;

import rx.functions.Action1;

final class VoiceClockDialogDismissHandler implements Action1 {
  /**
   * It holds no state, so one shared object serves every caller of create.
   */
  private static final VoiceClockDialogDismissHandler INSTANCE = new VoiceClockDialogDismissHandler();

  private VoiceClockDialogDismissHandler() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    VoiceClockEditActivity.dismissDialog((Dialog) p1);
  }
}
