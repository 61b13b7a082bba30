/*
 * A single stateless Action1, shared by all callers, that forwards an Rx error to
 * SensorPmChartFragment.onError.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import rx.functions.Action1;

final class FragmentErrorAction implements Action1 {
  private static final com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart.FragmentErrorAction INSTANCE = new com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart.FragmentErrorAction();

  private FragmentErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object arg) {
    // The cast throws ClassCastException if anything other than a Throwable is passed in.
    com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart.SensorPmChartFragment.onError((Throwable) arg);
  }
}
