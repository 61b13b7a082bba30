/*
 * Turns open, pause and close taps into device control commands and reports the replies to the
 * view. Each command shows loading, then passes sendControl a shared request factory plus new
 * success and error actions. Those actions hold this presenter, call back into slidingWindowView,
 * and hide loading on either outcome. getWindowState reads the cached WORK1 stream value for this
 * device to report the window's last known state.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.device.stream.CurtainCommand;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceStreamData;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

class SlidingWindowPresenter extends DevicePresenter implements SlidingWindowContract.Presenter {

    public static final String TAG = SlidingWindowPresenter.class.getName();

    /**
     * The same object as the view passed to the superclass, kept under its sliding-window type so
     * the reply actions can call its extra callbacks.
     */
    SlidingWindowContract.View slidingWindowView;

    protected SlidingWindowPresenter(long deviceId, String deviceKey, RxApiService rxApiService, DeviceSceneService deviceScene,
                                     UserSession dataManager, SlidingWindowContract.View view) {
        super(deviceId, deviceKey,rxApiService, deviceScene, dataManager, view);
        this.slidingWindowView = view;
        Log.e(TAG, "CurtainPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void openWindow() {
        slidingWindowView.showLoading();
        sendControl(OpenRequestFactory.getInstance(), OpenSuccessAction.create(this), OpenErrorAction.create(this));
    }

    public void closeWindow() {
        slidingWindowView.showLoading();
        sendControl(CloseRequestFactory.getInstance(), CloseSuccessAction.create(this), CloseErrorAction.create(this));
    }

    public void pauseWindow() {
        slidingWindowView.showLoading();
        sendControl(PauseRequestFactory.getInstance(), PauseSuccessAction.create(this), PauseErrorAction.create(this));
    }

    public int getWindowState(){
        //取出该设备 work1 数据流的当前值
        DeviceStreamData.DeviceRequest stream = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, CurtainCommand.WORK1.streamid());
        String current_value = stream == null? null:stream.secret;

        // Maps "1" to 1 and "3" to 2; "2", an unknown value or a missing stream all give 0, so a
        // device with no cached stream reads as closed. The fragment checks only for 1.
        int workState = 0;
        if ("2".equals(current_value)) {
            //关闭
            workState = 0;
        } else if ("1".equals(current_value)) {
            //打开
            workState = 1;
        } else if ("3".equals(current_value)) {
            //暂停
            workState = 2;
        }
        return workState;
    }

}
