/*
 * Presenter for the voice device, built on DevicePresenter. Beyond the inherited behaviour, it
 * only stores the listener and writes log lines during construction and listener setup.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public class VoicePresenter extends DevicePresenter implements VoicePresenterContracts.VoicePresenterView {

    public static final String TAG = VoicePresenter.class.getName();

    /**
     * The same object passed to the superclass constructor, kept here with its narrower
     * VoicePresenterListener type.
     */
    VoicePresenterContracts.VoicePresenterListener listener;

    protected VoicePresenter(long deviceId, String deviceName, RxApiService deviceApi, DeviceSceneService deviceStatusApi, UserSession appSession, VoicePresenterContracts.VoicePresenterListener listener) {
        super(deviceId, deviceName, deviceApi, deviceStatusApi, appSession, listener);
        this.listener = listener;
        Log.e(TAG, "VoicePresenter()");
    }

    @Override
    protected void setupListeners() {
        // The superclass setup runs first, and only a log line is added after it.
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }

}
