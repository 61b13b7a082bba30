/*
 * Pairs the view and presenter roles of the temperature chart: the view adds one callback that
 * receives loaded log results, and the presenter adds nothing to DeviceContract.DeviceTimerSource.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

import java.util.List;

class SensorTempChartContract {
	public interface View extends DeviceContract.DeviceTimerView {
		public void onLogsLoaded(List<GetDeviceStreamsLogsResponse.Resultlist> list);

	}

	public interface Presenter extends DeviceContract.DeviceTimerSource {
	}
}
