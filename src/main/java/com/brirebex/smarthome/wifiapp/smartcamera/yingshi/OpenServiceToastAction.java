/*
 * Stateless singleton that reports, as a toast, the outcome of opening the Ezviz service, which
 * BindErrorAction starts on code 10011.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.base.util2.ToastUtils;

import rx.functions.Action1;

/**
 * Toast to open ys service.
 */
final class OpenServiceToastAction implements Action1<Boolean> {

    private static final OpenServiceToastAction INSTANCE = new OpenServiceToastAction();

    private OpenServiceToastAction() {
    }

    public static Action1<Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Boolean aBoolean) {
        // true appends the success word and false the failure word; a null value throws on
        // unboxing.
        ToastUtils.showShortToast("开通萤石云服务" + (aBoolean ? "成功" : "失败"));
    }
}
