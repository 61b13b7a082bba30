/*
 * Carries a SensorTempChartPresenter into an RxJava Action1 so each log response emitted in
 * loadLogs reaches the static handleLogsResponse along with the presenter that made the request.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import rx.functions.Action1;

final class PresenterLogsAction implements Action1
{
  private final SensorTempChartPresenter presenter;

  private PresenterLogsAction(
      SensorTempChartPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(
      SensorTempChartPresenter presenter) {
    return new PresenterLogsAction(presenter);
  }

  @Override
  public void call(Object p0) {
    // The cast assumes the stream emits GetDeviceStreamsLogsResponse; any other type throws
    // ClassCastException.
    com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart.SensorTempChartPresenter.handleLogsResponse(presenter, (com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse) p0);
  }
}
