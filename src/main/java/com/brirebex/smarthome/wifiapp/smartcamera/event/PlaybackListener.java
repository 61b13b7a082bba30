/*
 * Callbacks that report play and record state changes as booleans.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

public interface PlaybackListener {

    void onPlayChanged(boolean playing);
    void onRecordChanged(boolean recording);
}
