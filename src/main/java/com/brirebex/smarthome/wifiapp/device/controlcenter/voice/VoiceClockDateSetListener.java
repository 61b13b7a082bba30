/*
 * Sends a date picked in a DatePickerDialog to VoiceClockEditActivity.handleDateSet, along with
 * the edit activity captured when the listener was created.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class VoiceClockDateSetListener implements DatePickerDialog.OnDateSetListener {
  private final VoiceClockEditActivity activity;

  private VoiceClockDateSetListener(VoiceClockEditActivity activity) {
    this.activity = activity;
  }

  public static DatePickerDialog.OnDateSetListener create(VoiceClockEditActivity activity) {
    return new VoiceClockDateSetListener(activity);
  }

  @Override
  public void onDateSet(DatePicker p1, int i1, int i2, int i3) {
    // The three ints arrive in the order DatePickerDialog reports them: year, zero-based month,
    // then day of month.
    VoiceClockEditActivity.handleDateSet(activity, p1, i1, i2, i3);
  }
}
