/*
 * Builds the commands to play a song from a given position: call() delegates to the static
 * MusicPadPresenter2.playMusicAtTimeCommands with the name and position fixed when create() was
 * called.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Func0;

final class StartMusicFunc implements Func0 {
    private final String musicName;
    private final long position;

    private StartMusicFunc(String musicName, long position) {
        this.musicName = musicName;
        this.position = position;
    }

    public static Func0 create(String musicName, long position) {
        return new StartMusicFunc(musicName, position);
    }

    @Override public Object call() {
        return MusicPadPresenter2.playMusicAtTimeCommands(musicName, position);
    }
}
