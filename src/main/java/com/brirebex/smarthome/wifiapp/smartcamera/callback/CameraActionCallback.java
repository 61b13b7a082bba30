/*
 * Declares no state and no order of calls; each implementation decides what these calls do and
 * when they are valid, and isOnline reports that connection's status.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.callback;

/**
 * One camera connection (IOTC, Ys or Yoosee), driven by the player screens and the session
 * manager.
 */
public interface CameraActionCallback {

    /**
     * Prepares the connection and its view.
     */
    void connect();

    void start();

    void retry();

    void pausePlay();

    void resumePlay();

    /**
     * Stops playback and releases the connection.
     */
    void stop();

    void release();

    boolean isOnline();
}
