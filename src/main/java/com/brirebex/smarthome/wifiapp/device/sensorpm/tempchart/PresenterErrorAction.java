/*
 * Wraps the static SensorTempChartPresenter.handleLogsError as a stateless RxJava Action1, the
 * error callback in loadLogs; create returns the same shared instance every time.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1
{
  private PresenterErrorAction(
      ) {
  }

  public static Action1 create(
      ) {
    return INSTANCE;
  }

  private static final PresenterErrorAction INSTANCE = new PresenterErrorAction();

  @Override
  public void call(Object p0) {
    com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart.SensorTempChartPresenter.handleLogsError(
      (java.lang.Throwable) p0);
  }
}
