/*
 * Task scheduled 20 ms after a 929 reply that logs the camera's info buffer as UTF-8 under a fixed
 * tag.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import android.util.Log;

import java.io.UnsupportedEncodingException;

final class SnapshotInfoAction implements rx.functions.Action0 {
    private final TutkCamera camera;

    private SnapshotInfoAction(TutkCamera camera) {
        this.camera = camera;
    }

    public static rx.functions.Action0 create(TutkCamera camera) {
        return new SnapshotInfoAction(camera);
    }

    public void call() {
        try {
            // Decodes the whole 256-byte buffer, including any bytes past those copied by the
            // latest reply.
            String infoString = new String(camera.infoBytes, 0, camera.infoBytes.length, "utf-8");
            Log.i("IOTCamera_zone", infoString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
