package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the dialog and the clicked index, with its owner, to
 * IrcDevListActivity$1.access$3700.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
  private final IrcDevListActivity$1 owner;

  private DialogClickListener(IrcDevListActivity$1 owner) {
    this.owner = owner;
  }

  public static DialogInterface.OnClickListener create(IrcDevListActivity$1 owner) {
    return new DialogClickListener(owner);
  }

  @Override public void onClick(DialogInterface p1, int p2) {
    IrcDevListActivity$1.access$3700(owner, p1, p2);
  }
}
