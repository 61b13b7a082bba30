/*
 * Gives the sensor-human screen its own view and presenter types; both only extend the StreamsLog
 * contracts and add no methods.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.wifiapp.device.StreamsLogContract;

class SensorHumanContract {
    public interface View2 extends StreamsLogContract.LogsView {

    }

    public interface Presenter extends StreamsLogContract.LogsPresenter {



    }
}
