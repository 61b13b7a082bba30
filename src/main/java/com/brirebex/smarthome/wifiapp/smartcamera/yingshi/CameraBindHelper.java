/*
 * Drives binding a camera by serial: Builder collects the activity, model index and codes, and
 * build() runs bindDevice, which logs in, probes the device and routes the outcome. A successful
 * probe goes to ShowRebindDialogAction and any error to BindErrorAction; both, and the dialog
 * listeners they create, read activity and uuidaIndex back through this helper, so it must outlive
 * the async chain. checkLoginStatus is a separate static login check that needs no helper.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.brirebex.smarthome.base.util.BundleUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsLocalStore;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

import rx.Observable;
import rx.functions.Action0;

/**
 * Helper用于用户绑定摄像头
 * 启动登录 -> 判断绑定情况 -> 如果未绑定就调用开始绑定向导
 */
public class CameraBindHelper {


    // 绑定相关参数
    Activity activity;
    private int uuidaIndex;

    private CameraBindHelper() {
    }

    private void bindDevice(String serialCode, String validateCode) {

        // Checked here rather than in Builder.build, so a missing activity surfaces as an
        // exception thrown from build().
        if (activity == null) {
            throw new IllegalArgumentException("ownAct is null.");
        }
        //step2://查询serial所指代的设备是否存在

        Observable<EZProbeDeviceInfo> deviceInfoObservable = Observable
                .fromCallable(ProbeDeviceCallable.create(serialCode))
                .compose(RxTasks.ioToMainTransformer());

        // The validate code is stored before login, so it is kept even if the login or probe later
        // fails.
        YsLocalStore.getInstance().saveValue(serialCode, validateCode);
        // The probe Observable above is only built, not started; it runs only if ProbeGateFunc
        // hands it on after a true login result.
        AppApplication application = AppApplication.getInstance();
        YsCameraCloud api = application.getAppComponent().ysCameraCloud();

        //step1://每次启动获取登陆及获取授权令牌
        api.login(application.getYsLoginInfo())
                .flatMap(ProbeGateFunc.create(deviceInfoObservable))
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(
                        ShowRebindDialogAction.create(this, serialCode),
                        BindErrorAction.create(this, api, application, serialCode)
                );
    }


    /**
     * A true login result runs onSuccess and false runs onFailure; errors go to LoginErrorAction,
     * which runs onFailure for non-SDK errors and for code 10011 only.
     */
    public static void checkLoginStatus(final Action0 onSuccess, final Action0 onFailure) {
        final AppApplication application = AppApplication.getInstance();
        final YsCameraCloud api = application.getAppComponent().ysCameraCloud();
        api.login(application.getYsLoginInfo())
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(
                        LoginResultAction.create(onFailure, onSuccess),
                        LoginErrorAction.create(onFailure)
                );

    }

    final UUIDA getUuida() {
        UUIDA uuida = null;
        // Index 0 maps to ATARW4A2, 1 to ATARW4A3, anything else to null.
        if (uuidaIndex == 0) {
            uuida = UUIDA.ATARW4A2;
        } else if (uuidaIndex == 1) {
            uuida = UUIDA.ATARW4A3;
        }
        return uuida;
    }

    final void openThirdpartBind(String serialCode) {
        // Unlike getUuida, any index other than 0 falls to ATARW4A3 here, so index 2 yields
        // ATARW4A3 rather than null.
        String uuidaName = uuidaIndex == 0 ? UUIDA.ATARW4A2.name() : UUIDA.ATARW4A3.name();
        Bundle bd = new BundleUtils.Builder()
                .putString2("qrcode", serialCode)
                .putString2("uuidaName", uuidaName)
                .getBundle();
        DeviceBindThirdpartActivity.start(activity, bd);
    }

    public static class Builder {

        String serialCode;
        String validateCode;

        Activity activity;
        int uuidaIndex = 0;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUuidaIndex(int uuidaIndex) {
            this.uuidaIndex = uuidaIndex;
            return this;
        }

        public Builder setSerialCode(String serialCode) {
            this.serialCode = serialCode;
            return this;
        }

        public Builder setValidateCode(String validateCode) {
            this.validateCode = validateCode;
            return this;
        }

        /**
         * Fails fast on an empty or null serial or validate code; uuidaIndex defaults to 0.
         * Nothing is returned: the bind flow starts at once.
         */
        public void build() {
            if (TextUtils.isEmpty(serialCode) || TextUtils.isEmpty(validateCode)) {
                throw new IllegalArgumentException(" serialCode or validateCode can't not be empty or null.");
            }
            CameraBindHelper helper = new CameraBindHelper();
            helper.activity = activity;
            helper.uuidaIndex = uuidaIndex;
            helper.bindDevice(serialCode, validateCode);

        }
    }
}
