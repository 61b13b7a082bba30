/*
 * Builds the change-voice device command only when call() runs, producing a
 * DeviceControlRequest.Command with the CHANGE_VOICE stream id and the voice level as text.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicControl;

import rx.functions.Func0;

final class ChangeVoiceFunc implements Func0 {
    private final int voice;

    private ChangeVoiceFunc(int voice) {
        this.voice = voice;
    }

    public static Func0 create(int voice) {
        return new ChangeVoiceFunc(voice);
    }

    @Override public Object call() {
        // Concatenating with "" turns the int into decimal text, so a voice level of 7 is sent as
        // "7".
        return new DeviceControlRequest.Command(MusicControl.CHANGE_VOICE.streamid(), voice + "");
    }
}
