/*
 * An Action1 bound to one fragment that hands a loaded list of results, together with that
 * fragment, to the static SensorPmChartFragment.onLogsLoaded.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import java.util.List;

import rx.functions.Action1;

final class FragmentResultsAction implements Action1 {
  private final SensorPmChartFragment fragment;

  private FragmentResultsAction(SensorPmChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SensorPmChartFragment fragment) {
    return new FragmentResultsAction(fragment);
  }

  @Override
  public void call(Object arg) {
    // This is a raw cast, so a non-List argument throws ClassCastException.
    SensorPmChartFragment.onLogsLoaded(fragment, (List) arg);
  }
}
