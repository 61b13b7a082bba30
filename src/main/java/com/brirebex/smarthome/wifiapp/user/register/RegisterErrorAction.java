/*
 * Rx Action1 for Throwable that hands every error it receives, together with the presenter given
 * to create, to the static RegisterPresenter.onRegisterError. The constructor is private, so
 * create is the only way to build one.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action1;

/**
 * 注册失败
 */
final class RegisterErrorAction implements Action1<Throwable> {

    private final RegisterPresenter presenter;

    private RegisterErrorAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(RegisterPresenter presenter) {
        return new RegisterErrorAction(presenter);
    }

    public void call(Throwable throwable) {
        RegisterPresenter.onRegisterError(presenter, throwable);
    }
}
