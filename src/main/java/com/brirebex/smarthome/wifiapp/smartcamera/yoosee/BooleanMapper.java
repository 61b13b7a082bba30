/*
 * What counts as success is decided by YooseeCameraController.isSuccess. This single stateless
 * instance only forwards the value, which suits use as an Rx filter.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.functions.Func1;

/**
 * Shared stateless test that keeps successful call results.
 */
final class BooleanMapper implements Func1<Boolean, Boolean> {
    private static final BooleanMapper instance = new BooleanMapper();

    private BooleanMapper() {
    }

    public static BooleanMapper getInstance() {
        return instance;
    }

    @Override
    public Boolean call(Boolean result) {
        return YooseeCameraController.isSuccess(result);
    }
}
