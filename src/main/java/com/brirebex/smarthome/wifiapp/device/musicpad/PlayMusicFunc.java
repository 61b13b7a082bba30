/*
 * Builds the play-music command when call() runs, using the PLAY_MUSIC stream id and the song name
 * captured at create() time as the command argument.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicControl;

import rx.functions.Func0;

final class PlayMusicFunc implements Func0 {
    private final String musicName;

    private PlayMusicFunc(String musicName) {
        this.musicName = musicName;
    }

    public static Func0 create(String musicName) {
        return new PlayMusicFunc(musicName);
    }

    @Override public Object call() {
        // A new Command is built on each call, so reusing one instance sends the same name each
        // time.
        return new DeviceControlRequest.Command(MusicControl.PLAY_MUSIC.streamid(), musicName);
    }
}
