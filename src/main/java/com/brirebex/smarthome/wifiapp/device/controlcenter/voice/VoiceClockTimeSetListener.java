/*
 * Sends a time picked in a TimePickerDialog to VoiceClockEditActivity.handleTimeSet, along with
 * the edit activity captured when the listener was created.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class VoiceClockTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  private final VoiceClockEditActivity activity;

  private VoiceClockTimeSetListener(VoiceClockEditActivity activity) {
    this.activity = activity;
  }

  public static TimePickerDialog.OnTimeSetListener create(VoiceClockEditActivity activity) {
    return new VoiceClockTimeSetListener(activity);
  }

  @Override
  public void onTimeSet(TimePicker p1, int i1, int i2) {
    // i1 is the hour of day, from 0 to 23, and i2 is the minute, as TimePickerDialog reports them.
    VoiceClockEditActivity.handleTimeSet(activity, p1, i1, i2);
  }
}
