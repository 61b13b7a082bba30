/*
 * Rx success callback for the verification-code request. Each SendVerifyCodeResponse is passed,
 * along with the presenter captured by create, to the static RegisterPresenter.onSendCodeResult.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;

import rx.functions.Action1;

/**
 * 获取验证码成功
 */
final class SendVerifyCodeSuccessAction implements Action1<SendVerifyCodeResponse> {

    private final RegisterPresenter presenter;

    private SendVerifyCodeSuccessAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<SendVerifyCodeResponse> create(RegisterPresenter presenter) {
        return new SendVerifyCodeSuccessAction(presenter);
    }

    public void call(SendVerifyCodeResponse sendVerifyCodeResponse) {
        RegisterPresenter.onSendCodeResult(presenter, sendVerifyCodeResponse);
    }
}
