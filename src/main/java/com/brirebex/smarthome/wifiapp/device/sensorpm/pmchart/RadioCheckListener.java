/*
 * Adapts a RadioGroup selection change for one fragment by forwarding the group and the checked id
 * to the static SensorPmChartFragment.onCheckedChanged.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import android.widget.RadioGroup;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  private final SensorPmChartFragment fragment;

  private RadioCheckListener(SensorPmChartFragment fragment) {
    this.fragment = fragment;
  }

  public static RadioGroup.OnCheckedChangeListener create(SensorPmChartFragment fragment) {
    return new RadioCheckListener(fragment);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // checkedId is whatever RadioGroup reports, including -1 when the selection is cleared.
    SensorPmChartFragment.onCheckedChanged(fragment, group, checkedId);
  }
}
