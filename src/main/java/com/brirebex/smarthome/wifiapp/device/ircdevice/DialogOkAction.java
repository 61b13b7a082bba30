/*
 * Dialog button listener that forwards the dialog and the button index to
 * IrcDevListActivity.handleDialogOk, together with the activity bound at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

final class DialogOkAction implements DialogInterface.OnClickListener {

  private final IrcDevListActivity activity;

  private DialogOkAction(IrcDevListActivity activity) {
    this.activity = activity;
  }

  /**
   * Unlike the cancel and dismiss listeners, this one holds an activity, so each call builds a new
   * instance.
   */
  public static DialogInterface.OnClickListener create(IrcDevListActivity activity) {
    return new DialogOkAction(activity);
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    IrcDevListActivity.handleDialogOk(activity, dialogInterface, i);
  }
}
