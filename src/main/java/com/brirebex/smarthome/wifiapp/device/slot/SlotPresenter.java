/*
 * Controls a power socket. turnOn and turnOff show loading and send a single-stream command
 * through the inherited sendControl, with response and error actions that report back to slotView.
 * isOn reads the cached state from the shared BaseAppDevicesPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.device.stream.UsbPlugSeat;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import javax.inject.Inject;

public class SlotPresenter extends DevicePresenter implements SlotContract.Presenter {

    public static final String TAG = SlotPresenter.class.getName();

    /**
     * Same object as the view passed to the superclass, kept with its View2 type so the callback
     * actions can reach the slot-specific methods.
     */
    SlotContract.View2 slotView;

    protected SlotPresenter(long deviceId, String deviceKey, RxApiService api, DeviceSceneService deviceService, UserSession userSession, SlotContract.View2 view) {
        super(deviceId, deviceKey, api, deviceService, userSession, view);
        this.slotView = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Inject
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }
    /**
     * 打开电源
     */
    public void turnOn() {
        slotView.showLoading();
        sendControl(TurnOnCommandSupplier.getInstance(), OnTurnOnResponseAction.create(this), OnTurnOnErrorAction.create(this));
    }


    /**
     * 关闭电源
     */
    public void turnOff() {
        slotView.showLoading();
        sendControl(TurnOffCommandSupplier.getInstance(), OnTurnOffResponseAction.create(this), OnTurnOffErrorAction.create(this));
    }

    /**
     * 获取电源插座状态
     */
    public boolean isOn() {
        DeviceInfoManager.DeviceRequest deviceRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId,UsbPlugSeat.PLUGSEAT1.streamid() );
        // The socket counts as on only when a stored request exists and its secret is exactly 1; a
        // missing request or any other value reads as off.
        return (deviceRequest != null) && ("1".equals(deviceRequest.secret));
    }
}
