/*
 * Produces the get-song device command on demand: each call() builds a new
 * DeviceControlRequest.Command with the GET_SONG stream id and an empty argument string.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicControl;

import rx.functions.Func0;

final class GetSongFunc implements Func0 {
    private static final GetSongFunc INSTANCE = new GetSongFunc();

    private GetSongFunc() {
    }

    public static Func0 create() {
        return INSTANCE;
    }

    @Override public Object call() {
        return new DeviceControlRequest.Command(MusicControl.GET_SONG.streamid(), "");
    }
}
