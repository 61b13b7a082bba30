/*
 * Wraps an AppApplication as an RxJava Action0 whose call runs AppApplication.onStart for it, so
 * the start step can be passed wherever a no-argument callback is expected.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action0;

final class ApplicationStartAction implements Action0 {

    private final AppApplication application;

    private ApplicationStartAction(AppApplication application) {
        this.application = application;
    }

    public static Action0 create(AppApplication application) {
        return new ApplicationStartAction(application);
    }

    @Override
    public void call() {
        AppApplication.onStart(application);
    }
}
