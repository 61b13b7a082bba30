/*
 * Adapts the static SensorTempChartFragment.onLogsError to an RxJava Action1 error callback; it
 * holds no state, so one shared instance serves every caller.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import rx.functions.Action1;

final class LogsErrorAction implements Action1
{
  private LogsErrorAction(
      ) {
  }

  public static Action1 create(
      ) {
    return INSTANCE;
  }

  private static final LogsErrorAction INSTANCE = new LogsErrorAction();

  @Override
  public void call(Object p0) {
    com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart.SensorTempChartFragment.onLogsError(
      (java.lang.Throwable) p0);
  }
}
