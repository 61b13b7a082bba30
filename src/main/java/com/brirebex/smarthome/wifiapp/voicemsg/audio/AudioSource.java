package com.brirebex.smarthome.wifiapp.voicemsg.audio;

/**
 * Audio source
 *
 */
public enum AudioSource {
    /**
     * Micro phone
     */
    MIC,

    /**
     * Camera microphone
     */
    CAMCORDER
}
