/*
 * Handles errors from the camera bind chain that CameraBindHelper.bindDevice subscribes to,
 * turning Ezviz SDK error codes into toasts or into the next screen of the bind flow. It reads the
 * helper's activity and model index, so the helper must stay alive until the chain ends.
 * Throwables that are not BaseException are ignored here.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.videogo.exception.BaseException;

import rx.functions.Action1;

/**
 * 运行时错误处理
 */
final class BindErrorAction implements Action1<Throwable> {

    private final CameraBindHelper helper;
    private final YsCameraCloud api;
    private final AppApplication application;
    private final String serial;

    private BindErrorAction(CameraBindHelper helper, YsCameraCloud api, AppApplication application, String serial) {
        this.helper = helper;
        this.api = api;
        this.application = application;
        this.serial = serial;
    }

    public static Action1<Throwable> create(CameraBindHelper helper, YsCameraCloud api, AppApplication application, String serial) {
        return new BindErrorAction(helper, api, application, serial);
    }

    @Override
    public void call(Throwable throwable) {

        if (throwable instanceof BaseException) {
            int errorCode = ((BaseException) throwable).getErrorCode();
            // Codes in the 100000–199999 band are folded onto the base code, so 110011 becomes
            // 10011 and hits the same branch as a plain 10011.
            if (errorCode >= 100000 && errorCode < 200000) {
                errorCode -= 100000;
            }
            if (errorCode == 10011) {// 10011:用户未开通萤石服务
                ToastUtils.showShortToast(BaseContext.getString2(R.string.not_open_ys_service));
                // The toast is shown first, then the cloud API is asked to open the service; the
                // outcome is reported by OpenServiceToastAction.
                api.openService(helper.activity, application.getYsLoginInfo(), OpenServiceToastAction.getInstance());

            } else if (errorCode == 20023) {// 20023:被查询的设备不在线
                // getUuida returns null for any model index other than 0 or 1, and then this
                // branch does nothing.
                if (helper.getUuida() != null) {
                    BindCameraAndConfigNetActivity.startWithConfigNet(helper.activity, helper.getUuida(), serial, false);
                }
            } else if (errorCode == 20020 || errorCode == 20029) {
                // 此错误码为,不同用户绑定设备但是绑定的设备未处于同一局域网,针对低版本固件进行推荐自己的添加方式
                // 20020:该设备已经被其它用户绑定   20029 不同用户绑定设备但是绑定的设备未处于同一局域网
                helper.openThirdpartBind(serial);
                timber.log.Timber.i("设备在线，已经被自己添加");
            } else if (errorCode == 20022) {// 20022:不能添加在线的非自己的设备到自己帐号
                ToastUtils.showShortToast(BaseContext.getString2(R.string.msg_cannt_add_binded_by_other));
            } else if (errorCode == 10001) {// 10001:signature 无效参数、验证无效
                ToastUtils.showShortToast(BaseContext.getString2(R.string.not_open_ys_service));
            } else {
                // With no code match and an empty or null message, no feedback is shown at all.
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtils.showShortToast(throwable.getMessage());
                }
            }
        }

    }
}
