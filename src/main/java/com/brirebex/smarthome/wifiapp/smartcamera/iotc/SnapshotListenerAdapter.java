/*
 * Snapshot callback that each TutkCamera installs on itself, forwarding completion to one of that
 * camera's two listeners.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import com.tutk.IOTC.CameraListener;

final class SnapshotListenerAdapter implements CameraListener {
    private final TutkCamera camera;

    private SnapshotListenerAdapter(TutkCamera camera) {
        this.camera = camera;
    }

    public static CameraListener create(TutkCamera camera) {
        return new SnapshotListenerAdapter(camera);
    }

    @Override
    public void OnSnapshotComplete() {
        // The secondary listener wins when both are set; the primary is told only when there is no
        // secondary, and with neither the event is dropped.
        if (camera.secondaryListener != null) {
            camera.secondaryListener.OnSnapshotComplete();
        } else if (camera.primaryListener != null) {
            camera.primaryListener.OnSnapshotComplete();
        }
    }
}
