/*
 * Adapts Android's dialog OnClickListener to the static CameraPlayFragment.onPermissionClick. Each
 * click passes the held fragment along.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
  private final CameraPlayFragment presenter;

  private DialogClickListener (CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static DialogInterface.OnClickListener create(CameraPlayFragment presenter) {
    return new DialogClickListener(presenter);
  }

  @Override public void onClick(final DialogInterface dialogInterface, final int which) {
    // The dialog and the button or item index arrive unchanged, so onPermissionClick decides what
    // each button means.
    CameraPlayFragment.onPermissionClick(presenter, dialogInterface, which);
  }
}
