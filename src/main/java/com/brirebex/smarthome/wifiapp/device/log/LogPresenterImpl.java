/*
 * A log screen presenter that adds no behaviour beyond the streams log presenter. It keeps a typed
 * reference to its view and logs construction and listener setup.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

class LogPresenterImpl extends StreamsLogPresenter implements LogContract.Presenter {

    public static final String TAG = LogPresenterImpl.class.getName();

    private LogContract.View2 view6;

    LogPresenterImpl(long feedId, String uuid,
                     RxApiService rxApiService, DeviceSceneService statsApi,
                     UserSession config,
                     LogContract.View2 view2) {
        super(feedId, uuid, rxApiService, statsApi, config, view2);
        this.view6 = view2;

        Log.e(TAG, "SensorHumanPresenter()");
    }

    @Override
    protected void setupListeners() {
        // LogPresenterMembersInjector calls this after construction, so the base listeners are set
        // up then rather than in the constructor.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

}
