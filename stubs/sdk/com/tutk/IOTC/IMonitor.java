// Stand-in for the TUTK IOTC library's IMonitor: a view that shows a Camera channel's frames.
package com.tutk.IOTC;

public interface IMonitor {

    void attachCamera(Camera camera, int avChannel);

    void deattachCamera();

    void cleanFrameQueue();

    void setMaxZoom(float maxZoom);

    void enableDither(boolean dither);
}
