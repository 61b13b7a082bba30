/*
 * Adapts a Func0 into a Func1 of the attempt number: each call hands the wrapped function and the
 * attempt to YooseeCameraController.invokeCall and returns its Boolean unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Runs the call for each attempt number it receives.
 */
final class FuncInvoker implements Func1<Integer, Boolean> {
    private final Func0 func;

    private FuncInvoker(Func0 func) {
        this.func = func;
    }

    public static Func1<Integer, Boolean> create(Func0 func) {
        return new FuncInvoker(func);
    }

    @Override
    public Boolean call(Integer attempt) {
        return YooseeCameraController.invokeCall(func, attempt);
    }
}
