/*
 * Drives the door-lock screen: it checks whether a second password exists, verifies one, and sends
 * the open-lock command. Each second-password request runs on the io scheduler, is observed on the
 * main thread and is bound to the view's lifecycle. Results come back through small Action
 * classes, which use view2 to hide loading and show outcomes. Both second-password calls return
 * silently when no user is logged in.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.UserSessionManager;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门锁
 */
public class SlotPresenter extends DevicePresenter implements DoorLockFunctions.DoorLockPresenterContract {

	public static final String TAG = SlotPresenter.class.getName();

	/**
	 * Package-private so the Action classes in this package can call the door-lock view methods
	 * directly.
	 */
	DoorLockFunctions.DoorLockView view2;

	protected SlotPresenter(long deviceid, String devicekey, RxApiService deviceApi, DeviceSceneService deviceMgr, UserSession app, DoorLockFunctions.DoorLockView view) {
		super(deviceid, devicekey, deviceApi, deviceMgr, app, view);

		this.view2 = view;
		Log.e(TAG, "SlotPresenter()");
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		Log.e(TAG, "setupListeners");

	}

	/**
	 * 是否已经设置了第二密码?
	 */
	public void checkSecondExist() {
		if (!UserSessionManager.getInstance().isLogin()) return;
		final String token = UserSessionManager.getInstance().getToken();

		deviceApi.getSecondaryExist(token)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(ExistCheckLoadingAction.create(view2))
				.compose(view2.bindUntilDestroy())//管理该Observable生命周期
				.subscribe(SecondExistResultAction.create(this), SecondExistErrorAction.create(this));
	}

	/**
	 * 校验第二密码
	 */
	public void verifySecondCheck(final String passwd) {
		if (!UserSessionManager.getInstance().isLogin()) return;
		final String token = UserSessionManager.getInstance().getToken();

		SecondCheckRequest body = new SecondCheckRequest(passwd);

		deviceApi.checkSecondary(token, body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(SecondCheckLoadingAction.create(view2))
				.compose(view2.bindUntilDestroy())//管理该Observable生命周期
				.subscribe(SecondCheckResultAction.create(this), SecondCheckErrorAction.create(this));


	}

	/**
	 * 操作门锁
	 */
	public void operateDoorLock() {
        // DoorLockResultAction and DoorLockErrorAction handle the reply;
        // DevicePresenter.sendControl decides how the command is sent.
        sendControl(
                DoorLockCommandFunc.get(),
                DoorLockResultAction.create(this),
                DoorLockErrorAction.create(this));
	}

}
