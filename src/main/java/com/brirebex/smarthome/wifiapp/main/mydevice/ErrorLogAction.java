package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

/**
 * One shared stateless instance; every throwable goes to the static MyDeviceFragment.logControlError.
 */
final class ErrorLogAction implements Action1<Throwable> {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        MyDeviceFragment.logControlError(throwable);
    }
}
