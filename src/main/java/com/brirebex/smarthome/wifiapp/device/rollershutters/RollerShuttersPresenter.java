/*
 * Sends open, close and pause control commands for one device and reports the results through
 * view9. Each command shows loading, then gives sendControl a command supplier and success and
 * failure actions, and those actions hide loading and call the matching view callback.
 * getCurrentState turns the cached WORK1 value into a state code.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.device.stream.CurtainCommand;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

class RollerShuttersPresenter extends DevicePresenter implements RollerShuttersContract.Presenter {
  public static final String TAG = RollerShuttersPresenter.class.getName();

  /**
   * Holds the view typed as View2 so the action classes can call the roller-specific callbacks;
   * the same object is also passed to the superclass.
   */
  RollerShuttersContract.View2 view9;

  protected RollerShuttersPresenter(long feedid, String uuid,
      RxApiService api, DeviceSceneService apiService,
      UserSession app, RollerShuttersContract.View2 view) {
    super(feedid, uuid, api, apiService, app, view);
    this.view9 = view;
    Log.e(TAG, "CurtainPresenter()");
  }

  /**
   * 初始化事件监听
   */
  @Override protected void setupListeners() {
    super.setupListeners();
    Log.e(TAG, "setupListeners");
  }

  public void open() {
    // Loading is shown before sending so that hideLoading in either action always comes after it.
    view9.showLoading();
    sendControl(OpenCommandSupplier.getInstance(),
            OpenSuccessAction.create(this), OpenFailureAction.create(this));
  }

  public void close() {
    view9.showLoading();
    sendControl(CloseCommandSupplier.getInstance(),
            CloseSuccessAction.create(this), CloseFailureAction.create(this));
  }

  public void pause() {
    view9.showLoading();
    sendControl(PauseCommandSupplier.getInstance(),
            PauseSuccessAction.create(this), PauseFailureAction.create(this));
  }

  /**
   * Reads the device's cached WORK1 request through BaseAppDevicesPresenter. "2" gives 0, "1"
   * gives 1 and "3" gives 2. A missing entry or any other value also gives 0, the same as closed.
   */
  public int getCurrentState(){
    String secret = null;
    DeviceInfoManager.DeviceRequest deviceRequest =
            BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, CurtainCommand.WORK1.streamid());
    if (deviceRequest != null) {
      secret = deviceRequest.secret;
    }
    if ("2".equals(secret)) {//关闭
      return 0;
    }else if ("1".equals(secret)){//打开
      return 1;
    }else if("3".equals(secret)){//暂停
      return 2;
    }
    return 0;
  }
}
