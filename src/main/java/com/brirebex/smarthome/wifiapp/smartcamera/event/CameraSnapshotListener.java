/*
 * Implements the IOTC CameraListener with a snapshot-completion callback that does nothing.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

import com.tutk.IOTC.CameraListener;

public class CameraSnapshotListener implements CameraListener {

    @Override
    public void OnSnapshotComplete() {

    }
}
