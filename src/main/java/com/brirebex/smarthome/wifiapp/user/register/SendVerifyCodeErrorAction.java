/*
 * Rx error callback for the verification-code request. It holds the presenter given to create and
 * hands every Throwable it receives to the static RegisterPresenter.onSendCodeError.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action1;

/**
 * 获取验证码失败
 */
final class SendVerifyCodeErrorAction implements Action1<Throwable> {

    private final RegisterPresenter presenter;

    private SendVerifyCodeErrorAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(RegisterPresenter presenter) {
        return new SendVerifyCodeErrorAction(presenter);
    }

    public void call(Throwable throwable) {
        RegisterPresenter.onSendCodeError(presenter, throwable);
    }
}
