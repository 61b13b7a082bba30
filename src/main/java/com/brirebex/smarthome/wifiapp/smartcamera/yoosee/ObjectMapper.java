/*
 * Raw Func1 holding the controller given at creation; each value it maps goes with that controller
 * to YooseeCameraController.startPlayer, and whatever that returns becomes the result.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.functions.Func1;

/**
 * Starts the controller's player when a value arrives; the value itself is ignored.
 */
final class ObjectMapper implements Func1 {
    private final YooseeCameraController controller;

    private ObjectMapper(YooseeCameraController controller) {
        this.controller = controller;
    }

    public static Func1 create(YooseeCameraController controller) {
        return new ObjectMapper(controller);
    }

    @Override
    public Object call(Object value) {
        return YooseeCameraController.startPlayer(controller, value);
    }
}
