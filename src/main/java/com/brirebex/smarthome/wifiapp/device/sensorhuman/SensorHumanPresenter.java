/*
 * Presenter for the sensor-human screen. All behaviour comes from StreamsLogPresenter, to which
 * the constructor forwards every argument, and it keeps its own View2-typed reference to the view.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

class SensorHumanPresenter extends StreamsLogPresenter implements SensorHumanContract.Presenter {
    public static final String TAG = SensorHumanPresenter.class.getName();

    private SensorHumanContract.View2 view15;

    SensorHumanPresenter(long deviceId, String uuid, RxApiService apiService,
                         DeviceSceneService deviceApi, UserSession session, SensorHumanContract.View2 view) {
        super(deviceId, uuid, apiService, deviceApi, session, view);
        this.view15 = view;

        Log.e(TAG, "SensorHumanPresenter()");
    }

    @Override
    protected void setupListeners() {
        // Called by SensorHumanPresenterMembersInjector after construction, so view15 is already
        // set when this runs.
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }

}
