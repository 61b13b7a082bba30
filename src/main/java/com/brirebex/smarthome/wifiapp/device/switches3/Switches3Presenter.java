/*
 * Controls the three switches of one device. Each switchOnN or switchOffN method shows loading on
 * view22, then passes sendControl a command supplier, a response action and an error action; both
 * actions hide loading and report the outcome back to view22. Each isSwitchNOn method reads the
 * DeviceRequest stored for this device and that switch's stream from the BaseAppDevicesPresenter
 * singleton, with no request sent. view22 is the view also given to the superclass, typed as
 * Switches3View so the switch callbacks can reach it.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.device.stream.SocketControl;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

class Switches3Presenter extends DevicePresenter implements Switches3Contract.Switches3BaseView {

    public static final String TAG = Switches3Presenter.class.getName();

    /**
     * Package-private so that the Switch*Action classes can reach the view. It is assigned only in
     * the constructor.
     */
    Switches3Contract.Switches3View view22;

    Switches3Presenter(long deviceId, String deviceKey, RxApiService api,
                       DeviceSceneService sceneService,
                       UserSession userSession, Switches3Contract.Switches3View view) {
        super(deviceId, deviceKey, api, sceneService, userSession, view);
        this.view22 = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void switchOn1() {
        // Loading is shown before the request is sent. Both the response action and the error
        // action hide it, so either path closes it.
        view22.showLoading();
        sendControl(SwitchOn1CommandFunc.get(), SwitchOn1ResponseAction.create(this), SwitchOn1ErrorAction.create(this));
    }

    public void switchOff1() {
        view22.showLoading();
        sendControl(SwitchOff1CommandFunc.get(), SwitchOff1ResponseAction.create(this), SwitchOff1ErrorAction.create(this));
    }

    public boolean isSwitch1On() {
        // When no DeviceRequest is stored for POWER1, the method returns false.
        DeviceInfoManager.DeviceRequest deviceRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, SocketControl.POWER1.streamid());
        if (deviceRequest == null) return false;
        // Only "1" counts as on: a secret of "2" gives false. Calling equals on the literal makes
        // a null secret give false instead of throwing.
        return "1".equals(deviceRequest.secret);
    }

    public void switchOn2() {
        // The same order as switchOn1 applies, but for POWER2.
        view22.showLoading();
        sendControl(SwitchOn2CommandFunc.get(), SwitchOn2ResponseAction.create(this), SwitchOn2ErrorAction.create(this));
    }

    public void switchOff2() {
        view22.showLoading();
        sendControl(SwitchOff2CommandFunc.get(), SwitchOff2ResponseAction.create(this), SwitchOff2ErrorAction.create(this));
    }

    public boolean isSwitch2On() {
        // When no DeviceRequest is stored for POWER2, the method returns false.
        DeviceInfoManager.DeviceRequest deviceRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, SocketControl.POWER2.streamid());
        if (deviceRequest == null) return false;
        // Only "1" counts as on, and a null secret gives false.
        return "1".equals(deviceRequest.secret);
    }

    public void switchOn3() {
        // The same order as switchOn1 applies, but for POWER3.
        view22.showLoading();
        sendControl(SwitchOn3CommandFunc.get(), SwitchOn3ResponseAction.create(this), SwitchOn3ErrorAction.create(this));
    }

    public void switchOff3() {
        view22.showLoading();
        sendControl(SwitchOff3CommandFunc.get(), SwitchOff3ResponseAction.create(this), SwitchOff3ErrorAction.create(this));
    }

    public boolean isSwitch3On() {
        // When no DeviceRequest is stored for POWER3, the method returns false.
        DeviceInfoManager.DeviceRequest deviceRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, SocketControl.POWER3.streamid());
        if (deviceRequest == null) return false;
        // Only "1" counts as on, and a null secret gives false.
        return "1".equals(deviceRequest.secret);
    }

}
