package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

/**
 * Error handler tagged with type at creation; each throwable goes with that tag to
 * MyDeviceFragment.onControlError.
 */
final class ErrorAction implements Action1<Throwable> {
    private final MyDeviceFragment owner;
    private final String type;

    private ErrorAction(MyDeviceFragment owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    public static Action1<Throwable> create(MyDeviceFragment owner, String type) {
        return new ErrorAction(owner, type);
    }

    @Override
    public void call(Throwable throwable) {
        MyDeviceFragment.onControlError(this.owner, type, throwable);
    }
}
