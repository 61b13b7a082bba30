/*
 * Presenter for the S3 scene switch. It extends the stream-log presenter and adds one call that
 * fetches which scene each channel is bound to. It keeps its own typed reference to the view so
 * that LoadSuccessAction and LoadErrorAction can reach the S3-specific view methods.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SwitchS3Presenter extends StreamsLogPresenter implements SwitchS3Contract.SwitchS3Presenter_Contract {
    public static final String TAG = SwitchS3Presenter.class.getName();

    SwitchS3Contract.ViewContract view;

    SwitchS3Presenter(long feedId, String uuid, RxApiService apiClient, DeviceSceneService apiRepository, UserSession deviceInfo, SwitchS3Contract.ViewContract contract) {
        super(feedId, uuid, apiClient, apiRepository, deviceInfo, contract);

        this.view = contract;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        // Adds only a log line to the base behaviour.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * 获取通道绑定的场景id
     */

    public void cancelSubscription() {
        // Starts a scene-binding request rather than cancelling anything. The request runs on the
        // io scheduler, results come back on the Android main thread, and bindUntilDestroy ties
        // the subscription to the view's lifetime.
        String token = userSession.getToken();

        streamApi
                .getSceneSwitch(token, String.valueOf(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .subscribe(LoadSuccessAction.create(this), LoadErrorAction.create(this));

    }

}
