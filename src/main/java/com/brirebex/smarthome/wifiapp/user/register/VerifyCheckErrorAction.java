/*
 * Rx error callback that forwards each Throwable, with the presenter captured at creation, to the
 * static RegisterPresenter.onCheckUserError. The private constructor leaves create as the only
 * factory.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action1;

/**
 * 验证码校验失败
 */
final class VerifyCheckErrorAction implements Action1<Throwable> {

    private final RegisterPresenter presenter;

    private VerifyCheckErrorAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(RegisterPresenter presenter) {
        return new VerifyCheckErrorAction(presenter);
    }

    public void call(Throwable throwable) {
        RegisterPresenter.onCheckUserError(presenter, throwable);
    }
}
