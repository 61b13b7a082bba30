/*
 * Handles the reply to the device stream log request: it logs the response and passes its result
 * list to the presenter's view, doing nothing when the response is null, not successful or has no
 * list.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import android.util.Log;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;

import java.util.List;

import rx.functions.Action1;

final class LogsResponseAction implements Action1 {
  private final SensorPmChartPresenter presenter;

  private LogsResponseAction(SensorPmChartPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SensorPmChartPresenter presenter) {
    return new LogsResponseAction(presenter);
  }

  @Override
  public void call(Object arg) {
      GetDeviceStreamsLogsResponse deviceLogsResponse = (GetDeviceStreamsLogsResponse) arg;
      // Concatenating with "" turns a null response into the text "null" instead of throwing.
      Log.i("=", "" + deviceLogsResponse);
      if (deviceLogsResponse != null){
          if (deviceLogsResponse.isSuccess()) {
              if (deviceLogsResponse.resultlist != null) {
                  List<GetDeviceStreamsLogsResponse.Resultlist> list = deviceLogsResponse.resultlist;
                  presenter.pmChartView.showLogs(list);
              }
          }
      }
  }
}
