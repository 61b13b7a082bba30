/*
 * Each constant carries its rate in hertz, read through getRate; HZ_8000 is the only constant.
 */
package com.brirebex.smarthome.wifiapp.voicemsg.audio;

/**
 * Audio sample rate
 *
 */
public enum SampleRate {
    /**
     * 8000 Hz, the AMR narrow band rate
     */
    HZ_8000(8000);

    private final int rate;

    SampleRate(int rate) {
        this.rate = rate;
    }

    public int getRate() {
        return rate;
    }
}
