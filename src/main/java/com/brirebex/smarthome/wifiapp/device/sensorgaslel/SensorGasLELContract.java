/*
 * Marker contracts for the gas sensor screen. They add nothing to the log presenter and log view
 * contracts they extend.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import com.brirebex.smarthome.wifiapp.device.StreamsLogContract;

class SensorGasLELContract {


    public interface GasPresenter extends StreamsLogContract.LogsPresenter {

    }

    public interface GasView extends StreamsLogContract.LogsView {

    }
}
