/*
 * Action0 that, each time it runs, passes the controller bound at creation to
 * YooseeCameraController.stopCalling; it holds no state besides that controller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.functions.Action0;

/**
 * Ends the calls still pending for the controller once its P2P link is up.
 */
final class StopCallAction implements Action0 {
    private final YooseeCameraController controller;

    private StopCallAction(YooseeCameraController controller) {
        this.controller = controller;
    }

    public static Action0 create(YooseeCameraController controller) {
        return new StopCallAction(controller);
    }

    @Override
    public void call() {
        YooseeCameraController.stopCalling(controller);
    }
}
