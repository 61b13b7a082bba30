package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the dialog and the clicked index, with its owner, to
 * IrcDevListActivity.onDeleteConfirmed.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
  private final IrcDevListActivity owner;

  private DialogClickListener(IrcDevListActivity owner) {
    this.owner = owner;
  }

  public static DialogInterface.OnClickListener create(IrcDevListActivity owner) {
    return new DialogClickListener(owner);
  }

  @Override public void onClick(DialogInterface p1, int p2) {
    IrcDevListActivity.onDeleteConfirmed(owner, p1, p2);
  }
}
