/*
 * Shared, stateless Func0 for Observable.defer that emits one 0; SplashActivity.load delays it
 * five seconds as the splash timer.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import rx.Observable;
import rx.functions.Func0;

final class SplashDelaySupplier implements Func0 {
    private static final SplashDelaySupplier INSTANCE = new SplashDelaySupplier();

    private SplashDelaySupplier() {
    }

    public static Func0 get() {
        return INSTANCE;
    }

    @Override public Object call() {
        return Observable.just(0);
    }
}
