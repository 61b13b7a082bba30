/*
 * Extends StreamsLogPresenter for the log pages and adds loadSlots, which fetches the scene bound
 * to the key. The same SlotView is handed to the superclass as its view and kept in slotView for
 * the slot callbacks. DaggerSwitchS1Component builds it and calls setupListeners right after
 * construction; the fragment then calls loadSlots when its view is created and again after each
 * edit event.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SceneSwitchContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the one-key scene switch: the device log pages plus the scene bound to the key.
 */
class SwitchS1Presenter extends StreamsLogPresenter implements SceneSwitchContract.Presenter {

    public static final String TAG = SwitchS1Presenter.class.getName();

    /**
     * The same object as the view given to the superclass, held under the SlotView type so
     * showSlots, showError and showFailure can be called without a cast.
     */
    SceneSwitchContract.SlotView slotView;

    SwitchS1Presenter(long deviceId, String deviceKey, RxApiService api, DeviceSceneService service, UserSession session, SceneSwitchContract.SlotView view) {
        super(deviceId, deviceKey, api, service, session, view);
        this.slotView = view;
        Log.e(TAG, "SwitchS1Presenter()");
    }

    @Override
    protected void setupListeners() {
        // Adds nothing to the superclass behavior; the component calls it once, right after
        // construction.
        super.setupListeners();
    }

    /**
     * Asks the server for the scene bound to the key. The result reaches the view on the main
     * thread: the slots on success, the code and message on a refused request, the error otherwise.
     */
    public void loadSlots() {
        // The token is read on each call, so every load uses the session's current token.
        String token = userSession.getToken();
        // The device id goes out as its decimal string, e.g. 1024 becomes "1024", and the request
        // runs on the io scheduler.
        streamApi.getSceneSwitch(token, String.valueOf(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // parseSlots turns the response into the stream-id map that the fragment
                        // keeps and reads for its label.
                        slotView.showSlots(SceneSwitchContract.parseSlots(response));
                    } else {
                        slotView.showError(response.code, response.msg);
                    }
                }, throwable -> slotView.showFailure(throwable));
    }
}
