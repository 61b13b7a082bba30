/*
 * Presenter for the scene switch screen; it requests the device's scene bindings and reports the
 * outcome to its view.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 场景开关
 */
class SceneSwitchPresenter extends StreamsLogPresenter implements SceneSwitchParser.SceneSwitchView {

    public static final String TAG = SceneSwitchPresenter.class.getName();

    /**
     * The same view passed to the superclass, kept with the scene-specific listener type so the
     * load actions can call onScenesLoaded and the two failure methods.
     */
    SceneSwitchParser.SceneSwitchListener sceneSwitchListener;

    SceneSwitchPresenter(long deviceId, String deviceKey, RxApiService apiClient, DeviceSceneService deviceInfo, UserSession session, SceneSwitchParser.SceneSwitchListener view) {
        super(deviceId, deviceKey, apiClient, deviceInfo, session, view);

        this.sceneSwitchListener = view;

        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }

    /**
     * Reads the session token and asks streamApi for the device's scenes, passing the id as a
     * string. The call runs on the io scheduler, its results arrive on the main thread, and it is
     * bound to the view's lifetime through bindUntilDestroy.
     */
    public void cancelSubscription(){
        final String authorization = userSession.getToken();

        streamApi.getSceneSwitch(authorization, String.valueOf(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<SceneSwitchGetSceneResponse>bindUntilDestroy())
                .subscribe(SceneSwitchLoadAction.create(this), SceneSwitchLoadErrorAction.create(this));
    }
}
