/*
 * Rx mapping step that applies YsCameraCloud.resolveApiResult to each emitted ApiResult, along
 * with an account, an index and an Observable fixed at create time.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.wifiapp.smartcamera.model.ApiResult;

import rx.Observable;
import rx.functions.Func1;

final class ApiResultFunc implements Func1 {
    private final String account;
    private final int index;
    private final Observable observable;

    private ApiResultFunc(String account, int index, Observable observable) {
        this.account = account;
        this.index = index;
        this.observable = observable;
    }

    public static Func1 create(String account, int index, Observable observable) {
        return new ApiResultFunc(account, index, observable);
    }

    /**
     * Whatever resolveApiResult returns becomes the downstream value, so its type decides what the
     * next operator receives.
     */
    @Override
    public Object call(Object value) {
        return YsCameraCloud.resolveApiResult(account, index, observable, (ApiResult) value);
    }
}
