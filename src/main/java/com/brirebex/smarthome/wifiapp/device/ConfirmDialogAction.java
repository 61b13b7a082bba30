/*
 * Adapts an RxJava Action1 into a delete-confirmation callback: when called, it casts the emitted
 * object to DialogInterface and passes it, with the owner and both captured strings, to
 * DeviceOperations.onDeleteConfirmed.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

import rx.functions.Action1;

/**
 * The two strings are captured at creation and passed with the dialog to
 * DeviceOperations.onDeleteConfirmed.
 */
final class ConfirmDialogAction implements Action1 {
  private final DeviceOperations owner;

  private final String firstArg;

  private final String secondArg;

  private ConfirmDialogAction(DeviceOperations owner, String firstArg, String secondArg) {
    this.owner = owner;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  public static Action1 create(DeviceOperations owner, String firstArg, String secondArg) {
    return new ConfirmDialogAction(owner, firstArg, secondArg);
  }

  @Override public void call(Object dialog) {
    // Any other emitted type makes this cast throw ClassCastException.
    DeviceOperations.onDeleteConfirmed(owner, firstArg, secondArg, (DialogInterface) dialog);
  }
}
