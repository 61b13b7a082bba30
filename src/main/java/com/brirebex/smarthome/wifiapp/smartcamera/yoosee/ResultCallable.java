/*
 * Wraps YooseeCameraController.getSnapshotFile for the controller bound at creation as a Callable,
 * so the file is produced only when the Callable runs; any exception it throws reaches the caller
 * of call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Gives the controller's snapshot file when called.
 */
final class ResultCallable implements Callable<File> {
    private final YooseeCameraController controller;

    private ResultCallable(YooseeCameraController controller) {
        this.controller = controller;
    }

    public static Callable<File> create(YooseeCameraController controller) {
        return new ResultCallable(controller);
    }

    @Override
    public File call() throws Exception {
        return YooseeCameraController.getSnapshotFile(controller);
    }
}
