/*
 * Binds a controller and a result code into an Action0 so the notice can be run later. call passes
 * both to the static notifyCaptureResult, and the stored result never changes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.functions.Action0;

/**
 * Tells the controller's listeners a capture result, fixed at creation.
 */
final class CaptureResultAction implements Action0 {
    private final YooseeCameraController controller;
    private final int result;

    private CaptureResultAction(YooseeCameraController controller, int result) {
        this.controller = controller;
        this.result = result;
    }

    public static Action0 create(YooseeCameraController controller, int result) {
        return new CaptureResultAction(controller, result);
    }

    @Override
    public void call() {
        YooseeCameraController.notifyCaptureResult(controller, result);
    }
}
