/*
 * Dialog button listener that forwards to IrcDevListActivity.handleDialogDismiss; that handler
 * takes no activity, so one stateless shared instance serves all callers.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

final class DialogDismissAction implements DialogInterface.OnClickListener {

  private static final DialogDismissAction INSTANCE = new DialogDismissAction();

  private DialogDismissAction() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  /**
   * The int is the button or item index that Android passes to a DialogInterface.OnClickListener.
   */
  @Override public void onClick(DialogInterface dialogInterface, int i) {
    IrcDevListActivity.handleDialogDismiss(dialogInterface, i);
  }
}
