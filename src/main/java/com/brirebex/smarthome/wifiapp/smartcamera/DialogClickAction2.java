/*
 * Dialog button listener that forwards the dialog and the clicked button index unchanged to the
 * activity's onPositiveClick; DialogClickAction and DialogClickAction3 forward to the same method,
 * so any per-dialog choice is made there.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;

final class DialogClickAction2 implements DialogInterface.OnClickListener {
  private final BindCameraAndConfigNetActivity activity;

  private DialogClickAction2(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(BindCameraAndConfigNetActivity activity) {
    return new DialogClickAction2(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    BindCameraAndConfigNetActivity.onPositiveClick(activity, dialogInterface, i);
  }
}
