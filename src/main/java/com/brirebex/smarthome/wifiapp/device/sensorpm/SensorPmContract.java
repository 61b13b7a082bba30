/*
 * Groups the view and presenter contracts for the PM sensor screen under one name.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class SensorPmContract {

    public interface View2 extends DeviceContract.DeviceTimerView {

    }

    public interface Presenter extends DeviceContract.DeviceTimerSource {

    }

}
