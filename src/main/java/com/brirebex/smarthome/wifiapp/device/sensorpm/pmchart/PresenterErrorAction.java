/*
 * A shared, stateless Action1 used as the error callback for the log request in
 * SensorPmChartPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1 {
  private static final com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart.PresenterErrorAction INSTANCE = new com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart.PresenterErrorAction();

  private PresenterErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  /**
   * Supplying any error handler keeps RxJava from raising OnErrorNotImplementedException when the
   * request fails.
   */
  @Override
  public void call(Object arg) {
    // errors while loading the logs are ignored
  }
}
