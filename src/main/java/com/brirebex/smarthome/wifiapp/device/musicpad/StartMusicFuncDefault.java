/*
 * Builds the start-music command used by startMusic: a DeviceControlRequest.Command with the
 * START_MUSIC stream id and an empty argument. One shared instance is used, and a new Command is
 * created on every call.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicControl;

import rx.functions.Func0;

final class StartMusicFuncDefault implements Func0 {
    private static final StartMusicFuncDefault INSTANCE = new StartMusicFuncDefault();

    private StartMusicFuncDefault() {
    }

    public static Func0 create() {
        return INSTANCE;
    }

    @Override public Object call() {
        return new DeviceControlRequest.Command(MusicControl.START_MUSIC.streamid(), "");
    }
}
