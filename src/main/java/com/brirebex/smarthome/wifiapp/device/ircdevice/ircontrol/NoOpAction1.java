/*
 * A single shared, stateless Action1 that ignores its argument. getInstance casts that instance to
 * any element type, which is sound because call never reads the value.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.functions.Action1;

final class NoOpAction1 implements Action1<Object> {
    private static final Action1<Object> INSTANCE = new NoOpAction1();

    private NoOpAction1() {

    }

    @SuppressWarnings("unchecked")
    public static <T> Action1<T> getInstance() {
        return (Action1<T>) INSTANCE;
    }

    @Override
    public void call(Object t) {
    }
}
