/*
 * Holds a view, a device id and a device key through DeviceHolder and exposes them to this
 * package's provider factories.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class SensorTempChartPresenterModule extends DeviceHolder<SensorTempChartContract.View> {
  SensorTempChartPresenterModule(SensorTempChartContract.View view, long deviceId, String deviceKey) {
    super(view, deviceId, deviceKey);
  }
  
  /**
   * Returns the held view; ProvideViewFactory passes it on as the presenter's view argument.
   */
  SensorTempChartContract.View getPresenter() {
    return presenter;
  }
  
  long getDeviceId() {
    return deviceId;
  }
  
  String getDeviceKey() {
    return deviceKey;
  }
  
}
