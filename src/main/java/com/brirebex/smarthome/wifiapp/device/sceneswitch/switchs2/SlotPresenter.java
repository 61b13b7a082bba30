/*
 * Adds a scene-binding request to the stream-log presenter. cancelSubscription gets the session
 * token, asks the API for the switch's scene bindings by device id on the io scheduler, and
 * delivers on the Android main thread. The outcome goes to SlotSuccessAction or SlotErrorAction,
 * which call back into slotView.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SlotPresenter extends StreamsLogPresenter implements SceneSwitchContract.Presenter {

    public static final String TAG = SlotPresenter.class.getName();
    /**
     * The same view given to the base class, kept under the SlotView type so the callbacks can
     * reach showSlots, showError and showFailure.
     */
    SceneSwitchContract.SlotView slotView;

    SlotPresenter(long deviceId, String deviceKey, RxApiService api, DeviceSceneService data, UserSession scene, SceneSwitchContract.SlotView view) {
        super(deviceId, deviceKey, api, data, scene, view);
        this.slotView = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * Each call starts a new request, and the fragment calls it again after every edit event to
     * refresh the bindings.
     */
    public void cancelSubscription() {
        String token = userSession.getToken();
        Observable<SceneSwitchGetSceneResponse> observable = streamApi.getSceneSwitch(token, String.valueOf(deviceId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // bindUntilDestroy from the view is composed in before subscribing, tying the request to
        // the view's lifetime.
        observable
                .compose(view.bindUntilDestroy())
                .subscribe(SlotSuccessAction.create(this), SlotErrorAction.create(this));
    }
}
