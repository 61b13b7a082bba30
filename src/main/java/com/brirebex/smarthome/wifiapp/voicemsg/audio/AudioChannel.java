package com.brirebex.smarthome.wifiapp.voicemsg.audio;

/**
 * Audio channel
 *
 */
public enum AudioChannel {

    /**
     * Stereo channel
     */
    STEREO,

    /**
     * Mono channel
     */
    MONO

}
