/*
 * Builds the pause command on every call(): a DeviceControlRequest.Command with the PAUSE_MUSIC
 * stream id and an empty argument. Because it holds no state, one shared instance serves every
 * caller.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicControl;

import rx.functions.Func0;

final class PauseMusicFunc implements Func0 {
    private static final PauseMusicFunc INSTANCE = new PauseMusicFunc();

    private PauseMusicFunc() {
    }

    public static Func0 create() {
        return INSTANCE;
    }

    @Override public Object call() {
        return new DeviceControlRequest.Command(MusicControl.PAUSE_MUSIC.streamid(), "");
    }
}
