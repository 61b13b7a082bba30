/*
 * Bridges a TimePickerDialog callback to the static EditTimeSetFragment.onTimeSet, passing the
 * captured fragment first and then the picker, hour of day and minute as received.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class EditTimeTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  private final EditTimeSetFragment fragment;

  private EditTimeTimeSetListener(EditTimeSetFragment fragment) {
    this.fragment = fragment;
  }

  public static TimePickerDialog.OnTimeSetListener create(EditTimeSetFragment fragment) {
    return new EditTimeTimeSetListener(fragment);
  }

  @Override
  public void onTimeSet(TimePicker p1, int p2, int p3) {
    EditTimeSetFragment.onTimeSet(fragment, p1, p2, p3);
  }
}
