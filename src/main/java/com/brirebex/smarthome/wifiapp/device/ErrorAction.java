/*
 * Error-side adapter for an RxJava chain. It binds the owning DeviceOperations at creation and
 * casts the emitted value, so anything but a Throwable fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

/**
 * Forwards a Throwable to DeviceOperations.onDisbindError together with its owner.
 */
final class ErrorAction implements Action1 {
    private final DeviceOperations owner;

    private ErrorAction(DeviceOperations owner) {
        this.owner = owner;
    }

    public static Action1 create(DeviceOperations owner) {
        return new ErrorAction(owner);
    }

    @Override
    public void call(Object o) {
        DeviceOperations.onDisbindError(owner, (Throwable) o);
    }
}
