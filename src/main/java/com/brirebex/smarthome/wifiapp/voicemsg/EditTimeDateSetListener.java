/*
 * Bridges a DatePickerDialog callback to the static EditTimeSetFragment.onDateSet, passing the
 * captured fragment first and then the picker, year, zero-based month and day unchanged.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class EditTimeDateSetListener implements DatePickerDialog.OnDateSetListener {
  private final EditTimeSetFragment fragment;

  private EditTimeDateSetListener(EditTimeSetFragment fragment) {
    this.fragment = fragment;
  }

  public static DatePickerDialog.OnDateSetListener create(EditTimeSetFragment fragment) {
    return new EditTimeDateSetListener(fragment);
  }

  @Override
  public void onDateSet(DatePicker p1, int p2, int p3, int p4) {
    EditTimeSetFragment.onDateSet(fragment, p1, p2, p3, p4);
  }
}
