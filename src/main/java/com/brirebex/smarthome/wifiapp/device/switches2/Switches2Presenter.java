/*
 * Sends on and off commands for the two switches and reports each outcome to the view. Each turn
 * method shows loading, then passes sendControl a shared request factory plus success and error
 * actions bound to this presenter. Those actions hide loading and call the matching view callback
 * through view21. The isSwitch methods read the last cached stream value from the
 * BaseAppDevicesPresenter singleton, not from the view.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.device.DeviceConstants;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

class Switches2Presenter extends DevicePresenter implements Switches2Contract.Presenter {
    public static final String TAG = Switches2Presenter.class.getName();

    /**
     * Holds the same view that is passed to the superclass, kept under its full type so the action
     * classes can reach the switch callbacks.
     */
    Switches2Contract.View2 view21;

    Switches2Presenter(long deviceId,
                       String uuid,
                       RxApiService mApi,
                       DeviceSceneService mStatsApi,
                       UserSession mService, Switches2Contract.View2 view21) {
        super(deviceId, uuid, mApi, mStatsApi, mService, view21);
        this.view21 = view21;
        Log.e(TAG, "SlotPresenter()");
    }

    // region DevicePresenter

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    // endregion DevicePresenter

    // region Presenter

    // region 开关一

    /**
     * 开启开关一
     */
    public void turnSwitch1On() {
        view21.showLoading();
        // New success and error actions are made for every call; only the request factory is a
        // shared singleton.
        sendControl(Switch1OnRequest.instance(), Switch1OnSuccessAction.create(this), Switch1OnErrorAction.create(this));
    }

    /**
     * 关闭开关一
     */
    public void turnSwitch1Off() {
        view21.showLoading();
        sendControl(Switch1OffRequest.instance(), Switch1OffSuccessAction.create(this), Switch1OffErrorAction.create(this));
    }

    /**
     * 开关是否开启
     */
    public boolean isSwitch1On() {
        DeviceInfoManager.DeviceRequest request = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, DeviceConstants.SocketControl.POWER1.streamid());
        // A missing cache entry, or any secret other than "1", counts as off; for example, secret
        // "2" returns false.
        return request != null && "1".equals(request.secret);
    }

    // endregion 开关一

    // region 开关二

    /**
     * 开启开关二
     */
    public void turnSwitch2On() {
        view21.showLoading();
        sendControl(Switch2OnRequest.instance(), Switch2OnSuccessAction.create(this), Switch2OnErrorAction.create(this));
    }

    /**
     * 关闭开关二
     */
    public void turnSwitch2Off() {
        view21.showLoading();
        sendControl(Switch2OffRequest.instance(), Switch2OffSuccessAction.create(this), Switch2OffErrorAction.create(this));
    }

    /**
     * 开关是否开启
     */
    public boolean isSwitch2On() {
        DeviceInfoManager.DeviceRequest request = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, DeviceConstants.SocketControl.POWER2.streamid());
        return request != null && "1".equals(request.secret);
    }

    // endregion 开关二

    // endregion Presenter
}
