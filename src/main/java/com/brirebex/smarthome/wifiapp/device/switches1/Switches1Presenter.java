/*
 * Sends on and off commands for the POWER1 stream and reports their outcomes to the view. turnOn
 * and turnOff show loading, then hand DevicePresenter.sendControl a command factory plus a
 * response action and an error action. Those actions read view20 and hide loading before calling
 * the matching callback. isOn reads the cached device state rather than querying the device.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.device.stream.SocketControl;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

class Switches1Presenter extends DevicePresenter implements Switches1Contract.Presenter {

    public static final String TAG = Switches1Presenter.class.getName();

    /**
     * Package access lets the open and close action classes call the view directly.
     */
    Switches1Contract.View2 view20;

    Switches1Presenter(long deviceId, String deviceKey, RxApiService api, DeviceSceneService deviceSceneService, UserSession userSession, Switches1Contract.View2 view2) {
        super(deviceId, deviceKey, api, deviceSceneService, userSession, view2);
        view20 = view2;

        Log.e(TAG , "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }

    public void turnOn() {
        view20.showLoading();
        sendControl(OpenCommandFactory.getInstance(), OpenResponseAction.create(this), OpenErrorAction.create(this));
    }

    public void turnOff() {
        view20.showLoading();
        sendControl(CloseCommandFactory.getInstance(), CloseResponseAction.create(this), CloseErrorAction.create(this));
    }

    public boolean isOn() {
        // Looks up the request that BaseAppDevicesPresenter has cached for this device and POWER1.
        // A missing entry means off, and only a secret of "1" means on, so "2" or null gives
        // false.
        DeviceInfoManager.DeviceRequest deviceRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, SocketControl.POWER1.streamid());
        if (deviceRequest == null) {
            return false;
        }
        return "1".equals(deviceRequest.secret);
    }
}
