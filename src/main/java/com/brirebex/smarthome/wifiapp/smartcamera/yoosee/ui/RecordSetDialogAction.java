/*
 * Wraps a YooseeRecordSetFragment and an index fixed at creation as a dialog button listener. Each
 * click forwards that index, plus the dialog and the clicked button, to onFormatConfirmed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.DialogInterface;

final class RecordSetDialogAction implements DialogInterface.OnClickListener {
  private final YooseeRecordSetFragment fragment;
  private final int index;

  private RecordSetDialogAction(YooseeRecordSetFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  public static DialogInterface.OnClickListener of(YooseeRecordSetFragment fragment, int index) {
    return new RecordSetDialogAction(fragment, index);
  }

  @Override
  public void onClick(DialogInterface p0, int p1) {
    YooseeRecordSetFragment.onFormatConfirmed(fragment, index, p0, p1);
  }
}
