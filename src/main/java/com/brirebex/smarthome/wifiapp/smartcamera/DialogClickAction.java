package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;

/**
 * Passes the dialog and the clicked button index unchanged to onPositiveClick, which makes the
 * per-button decision.
 */
final class DialogClickAction implements DialogInterface.OnClickListener {
  private final BindCameraAndConfigNetActivity activity;

  private DialogClickAction(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(BindCameraAndConfigNetActivity activity) {
    return new DialogClickAction(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    BindCameraAndConfigNetActivity.onPositiveClick(activity, dialogInterface, i);
  }
}
