/*
 * Defines the music pad view, which MusicPadPresenter2 tells when playback starts or a seek
 * succeeds, and its component on top of the device timer contracts.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class MusicPadContract {

    public static interface MusicPadView extends DeviceContract.DeviceTimerView {

        void onPlayStarted();

        void onSeekDone();

    }

    public static interface MusicPadComponent extends DeviceContract.DeviceTimerSource {

    }
}
