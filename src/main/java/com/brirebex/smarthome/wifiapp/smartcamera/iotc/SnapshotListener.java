/*
 * A CameraListener that forwards its OnSnapshotComplete callback, with its captured presenter, to
 * the static IotcCameraConnAction.onSnapshot.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import com.tutk.IOTC.CameraListener;

final class SnapshotListener implements CameraListener {

    private final IotcCameraConnAction presenter;

    private SnapshotListener(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static CameraListener of(IotcCameraConnAction presenter) {
        return new SnapshotListener(presenter);
    }

    @Override
    public void OnSnapshotComplete() {
        IotcCameraConnAction.onSnapshot(presenter);
    }
}
