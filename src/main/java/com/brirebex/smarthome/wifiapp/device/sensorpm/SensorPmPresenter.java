/*
 * Presenter for the PM sensor screen. It passes every constructor argument to DevicePresenter and
 * keeps the view typed as SensorPmContract.View2 in view16. After construction,
 * SensorPmPresenter_MembersInjector calls setupListeners, which runs the base setup and then logs.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public class SensorPmPresenter extends DevicePresenter implements SensorPmContract.Presenter {

    public static final String TAG = SensorPmPresenter.class.getName();

    SensorPmContract.View2 view16;

    /**
     * Protected, so it is built through SensorPmPresenter_Factory in the same package rather than
     * by the fragment directly.
     */
    protected SensorPmPresenter(long id, String uuid
            , RxApiService deviceService
            , DeviceSceneService deviceApi
            , UserSession session
            , SensorPmContract.View2 view) {
        super(id, uuid, deviceService, deviceApi, session, view);

        this.view16 = view;

        Log.e(TAG, "SensorPmPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }
}
