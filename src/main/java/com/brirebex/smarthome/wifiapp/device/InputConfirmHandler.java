/*
 * Two-argument callback for a text input dialog. When called with the dialog and the entered text,
 * it invokes the static DeviceOperations.onRenameConfirmed with the owner, uuid and pwd fixed at
 * creation, followed by those two values. A different uuid or pwd needs a new handler.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

import rx.functions.Action2;

final class InputConfirmHandler implements Action2<DialogInterface, CharSequence> {
  private final DeviceOperations owner;

  private final String uuid;

  private final String pwd;

  private InputConfirmHandler(DeviceOperations owner, String uuid, String pwd) {
    this.owner = owner;
    this.uuid = uuid;
    this.pwd = pwd;
  }

  public static Action2<DialogInterface, CharSequence> create(DeviceOperations owner, String uuid, String pwd) {
    return new InputConfirmHandler(owner, uuid, pwd);
  }

  @Override
  public void call(DialogInterface dialog, CharSequence input) {
    DeviceOperations.onRenameConfirmed(owner, uuid, pwd, dialog, input);
  }
}
