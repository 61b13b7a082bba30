/*
 * Presenter for the gas sensor screen. It takes its behavior from the stream log presenter and
 * keeps the gas view.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

class SensorGasLelPresenter extends StreamsLogPresenter implements SensorGasLELContract.GasPresenter {

    public static final String TAG = SensorGasLelPresenter.class.getName();
    /**
     * Private copy of the view passed to the constructor; the superclass also receives the same
     * view.
     */
    private SensorGasLELContract.GasView view;

    SensorGasLelPresenter(long deviceId, String uuid, RxApiService api, DeviceSceneService repository, UserSession state, SensorGasLELContract.GasView view) {
        super(deviceId, uuid, api, repository, state, view);
        this.view = view;
        Log.e(TAG, "SensorHumanPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }
}
