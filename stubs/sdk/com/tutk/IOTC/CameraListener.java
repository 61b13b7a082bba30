// Stand-in for the TUTK IOTC library's CameraListener: told when a snapshot file is written.
package com.tutk.IOTC;

public interface CameraListener {
    void OnSnapshotComplete();
}
