/*
 * Rx Action0 that, when run, forwards to the static RegisterPresenter.hideLoading with the
 * presenter captured in create, so a stream can end the loading state.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action0;

/**
 * 隐藏loading
 */
final class HideLoadingAction implements Action0 {

    private final RegisterPresenter presenter;

    private HideLoadingAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(RegisterPresenter presenter) {
        return new HideLoadingAction(presenter);
    }

    public void call() {
        RegisterPresenter.hideLoading(presenter);
    }
}
