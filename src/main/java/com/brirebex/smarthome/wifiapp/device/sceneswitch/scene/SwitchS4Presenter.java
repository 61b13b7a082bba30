/*
 * Presenter for the scene switch screen. It builds on the stream log presenter and keeps the scene
 * view. It requests the switch's scenes with the session token and device id, and runs the call on
 * the io scheduler. Results are delivered on the main thread to the success and error actions,
 * which update the view.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SwitchS4Presenter extends StreamsLogPresenter implements SceneSwitchContract.ScenePresenter {

    public static final String TAG = SwitchS4Presenter.class.getName();

    /**
     * Package-private so that the success and error actions can read the view when their callbacks
     * run.
     */
    SceneSwitchContract.SceneView view;

    SwitchS4Presenter(long deviceId, String uuid, RxApiService api, DeviceSceneService repository, UserSession state, SceneSwitchContract.SceneView view) {
        super(deviceId, uuid, api, repository, state, view);
        this.view = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }

    public void cancelSubscription() {
        // The token comes from the inherited session and the id from the inherited deviceId field.
        // The id is sent as a decimal string, so 42 becomes "42". The view's bindUntilDestroy
        // transformer is applied before subscribing.
        String key = userSession.getToken();
        streamApi.getSceneSwitch(key, String.valueOf(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .subscribe(SwitchS4SuccessAction.create(this),
                        SwitchS4ErrorAction.create(this));
    }
}
