/*
 * Groups the PM chart view and presenter interfaces: View2 extends the device timer view with a
 * method that shows a list of log results, while Presenter adds nothing to DeviceTimerSource.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

import java.util.List;

class SensorPmChartContract {

    public interface View2 extends DeviceContract.DeviceTimerView {
        void showLogs(List<GetDeviceStreamsLogsResponse.Resultlist> resultlist);
    }

    public interface Presenter extends DeviceContract.DeviceTimerSource {
    }
}
