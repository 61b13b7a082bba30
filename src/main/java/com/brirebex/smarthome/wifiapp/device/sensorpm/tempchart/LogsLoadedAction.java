/*
 * Binds a SensorTempChartFragment to an RxJava Action1 so a subscription can deliver a list of log
 * results to the static SensorTempChartFragment.onLogsLoaded.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import rx.functions.Action1;

final class LogsLoadedAction implements Action1
{
  private final SensorTempChartFragment fragment;

  private LogsLoadedAction(
      SensorTempChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(
      SensorTempChartFragment fragment) {
    return new LogsLoadedAction(fragment);
  }

  @Override
  public void call(Object p0) {
    // Only the List type is checked at run time, not its elements; a non-List value throws
    // ClassCastException here.
    com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart.SensorTempChartFragment.onLogsLoaded(fragment, (java.util.List<com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse.Resultlist>) p0);
  }
}
