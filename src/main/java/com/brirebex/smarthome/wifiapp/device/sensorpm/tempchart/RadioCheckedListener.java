/*
 * Forwards each RadioGroup checked-change event, with the group and the newly checked id, to the
 * static SensorTempChartFragment.onRadioChecked along with the fragment the listener was created
 * for; create makes a new listener each time.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import android.widget.RadioGroup;

final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener
{
  private final SensorTempChartFragment fragment;

  private RadioCheckedListener(
      SensorTempChartFragment fragment) {
    this.fragment = fragment;
  }

  public static RadioGroup.OnCheckedChangeListener create(
      SensorTempChartFragment fragment) {
    return new RadioCheckedListener(fragment);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart.SensorTempChartFragment.onRadioChecked(fragment, group, checkedId);
  }
}
