/*
 * Stateless shared error callback that forwards the emitted Throwable to the static
 * DeviceSetTimerFragment.onTimeCountError.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class ThrowableAction implements Action1 {

    private ThrowableAction() {
    }

    private static final ThrowableAction INSTANCE = new ThrowableAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        DeviceSetTimerFragment.onTimeCountError((Throwable) o);
    }
}
