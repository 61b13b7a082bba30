/*
 * Shared, stateless Func0 for Observable.defer that emits a single 0. SplashActivity.onEvent
 * delays it 50 ms before finishing the screen.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import rx.Observable;
import rx.functions.Func0;

final class DeferredSplashSupplier implements Func0 {
    private static final DeferredSplashSupplier INSTANCE = new DeferredSplashSupplier();

    private DeferredSplashSupplier() {
    }

    public static Func0 get() {
        return INSTANCE;
    }

    @Override public Object call() {
        return Observable.just(0);
    }
}
