/*
 * Adapts the player's ICapture callback to the controller. The controller is bound at creation,
 * and each vCaptureResult passes it, with the raw result code, to the static handleCaptureResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import com.p2p.core.MediaPlayer;

/**
 * Hands each capture result of the player to its controller.
 */
final class CaptureResultListener implements MediaPlayer.ICapture {
    private final YooseeCameraController controller;

    private CaptureResultListener(YooseeCameraController controller) {
        this.controller = controller;
    }

    public static MediaPlayer.ICapture create(YooseeCameraController controller) {
        return new CaptureResultListener(controller);
    }

    @Override
    public void vCaptureResult(int result) {
        YooseeCameraController.handleCaptureResult(controller, result);
    }
}
