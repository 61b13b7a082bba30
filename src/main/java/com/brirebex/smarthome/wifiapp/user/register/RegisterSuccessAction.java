/*
 * Rx success callback for registration. It keeps both the presenter and the RegisterRequest that
 * was sent, and passes them with each BaseResponse to the static
 * RegisterPresenter.onRegisterResult, so the handler sees what was submitted alongside the reply.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;

import rx.functions.Action1;

/**
 * 注册成功
 */
final class RegisterSuccessAction implements Action1<BaseResponse> {

    private final RegisterPresenter presenter;
    private final RegisterRequest request;

    private RegisterSuccessAction(RegisterPresenter presenter, RegisterRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    public static Action1<BaseResponse> create(RegisterPresenter presenter, RegisterRequest request) {
        return new RegisterSuccessAction(presenter, request);
    }

    public void call(BaseResponse baseResponse) {
        RegisterPresenter.onRegisterResult(presenter, request, baseResponse);
    }
}
