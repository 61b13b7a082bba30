/*
 * Binds a controller, a user id and a P2PHandler into a Func0<Boolean>. Each call passes all three
 * to YooseeCameraController.callDevice and returns its result, so the same call can be invoked
 * repeatedly with identical arguments.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import com.p2p.core.P2PHandler;

import rx.functions.Func0;

/**
 * Calls the controller's device as the given user each time it is invoked.
 */
final class P2PHandlerSupplier implements Func0<Boolean> {
    private final YooseeCameraController controller;
    private final String userId;
    private final P2PHandler handler;

    private P2PHandlerSupplier(YooseeCameraController controller, String userId, P2PHandler handler) {
        this.controller = controller;
        this.userId = userId;
        this.handler = handler;
    }

    public static Func0<Boolean> create(YooseeCameraController controller, String userId, P2PHandler handler) {
        return new P2PHandlerSupplier(controller, userId, handler);
    }

    @Override
    public Boolean call() {
        return YooseeCameraController.callDevice(controller, userId, handler);
    }
}
