/*
 * A shared dialog button listener with no state that forwards the dialog and button code to the
 * static MyDeviceFragment.lambda$null$23, which is given no fragment.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
  private static final DialogCancelListener INSTANCE = new DialogCancelListener();

  private DialogCancelListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog,int which) {
    // With no captured fields, the handler can act only on the dialog and button it receives.
    MyDeviceFragment.lambda$null$23(dialog,which);
  }
}
