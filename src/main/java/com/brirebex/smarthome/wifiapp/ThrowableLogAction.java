/*
 * RxJava error callback that forwards each Throwable to AppApplication.log; it holds no state, so
 * it is shared through one instance.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class ThrowableLogAction implements Action1<Throwable> {

    private ThrowableLogAction() {
    }

    private static final ThrowableLogAction instance = new ThrowableLogAction();

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        AppApplication.log(throwable);
    }
}
